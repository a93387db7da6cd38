/* Stands in for the host server's PullVolumeSnapshotOnHypervisorReply. */
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class PullVolumeSnapshotOnHypervisorReply extends MessageReply {
}
