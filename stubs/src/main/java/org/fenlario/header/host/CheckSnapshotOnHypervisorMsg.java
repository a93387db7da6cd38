/* Stands in for the host server's CheckSnapshotOnHypervisorMsg. */
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class CheckSnapshotOnHypervisorMsg extends NeedReplyMessage {
}
