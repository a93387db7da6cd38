/* Stands in for the host server's ShrinkVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;

public class ShrinkVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String snapshotUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getSnapshotUuid() { return snapshotUuid; }
    public void setSnapshotUuid(String snapshotUuid) { this.snapshotUuid = snapshotUuid; }
}
