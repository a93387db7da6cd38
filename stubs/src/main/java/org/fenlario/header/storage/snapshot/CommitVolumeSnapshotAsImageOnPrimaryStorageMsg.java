/* Stands in for the host server's CommitVolumeSnapshotAsImageOnPrimaryStorageMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class CommitVolumeSnapshotAsImageOnPrimaryStorageMsg extends NeedReplyMessage {
}
