/* Stands in for the host server's ShrinkVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class ShrinkVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage {
}
