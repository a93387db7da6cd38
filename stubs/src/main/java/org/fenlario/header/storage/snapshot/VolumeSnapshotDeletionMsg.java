/* Stands in for the host server's VolumeSnapshotDeletionMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeSnapshotDeletionMsg extends NeedReplyMessage {
}
