/* Stands in for the host server's RevertVolumeFromSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class RevertVolumeFromSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot;
    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getSnapshot() { return snapshot; }
    public void setSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory snapshot) { this.snapshot = snapshot; }
    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }
}
