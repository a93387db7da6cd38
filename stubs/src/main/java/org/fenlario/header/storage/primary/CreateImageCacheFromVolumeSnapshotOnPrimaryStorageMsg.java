/* Stands in for the host server's CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateImageCacheFromVolumeSnapshotOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private org.fenlario.header.storage.snapshot.VolumeSnapshotInventory volumeSnapshot;
    public org.fenlario.header.storage.snapshot.VolumeSnapshotInventory getVolumeSnapshot() { return volumeSnapshot; }
    public void setVolumeSnapshot(org.fenlario.header.storage.snapshot.VolumeSnapshotInventory volumeSnapshot) { this.volumeSnapshot = volumeSnapshot; }

    private org.fenlario.header.image.ImageInventory imageInventory;
    public org.fenlario.header.image.ImageInventory getImageInventory() { return imageInventory; }
    public void setImageInventory(org.fenlario.header.image.ImageInventory imageInventory) { this.imageInventory = imageInventory; }

    private Boolean encrypted;
    public Boolean getEncrypted() { return encrypted; }
    public void setEncrypted(Boolean encrypted) { this.encrypted = encrypted; }
}
