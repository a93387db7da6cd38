/* Stands in for the host server's CreateImageCacheFromVolumeOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class CreateImageCacheFromVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VolumeInventory volumeInventory;
    public VolumeInventory getVolumeInventory() { return volumeInventory; }
    public void setVolumeInventory(VolumeInventory volumeInventory) { this.volumeInventory = volumeInventory; }
    private ImageInventory imageInventory;
    public ImageInventory getImageInventory() { return imageInventory; }
    public void setImageInventory(ImageInventory imageInventory) { this.imageInventory = imageInventory; }
}
