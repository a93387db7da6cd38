/* Stands in for the host server's CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String volumeUuid;
    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSnapshot() { return snapshot; }
    public void setSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot) { this.snapshot = snapshot; }
}
