/* Stands in for the host server's PullVolumeSnapshotOnHypervisorMsg. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class PullVolumeSnapshotOnHypervisorMsg extends NeedReplyMessage {
}
