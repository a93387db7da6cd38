/* Stands in for the host server's CheckSnapshotMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CheckSnapshotMsg extends NeedReplyMessage {
}
