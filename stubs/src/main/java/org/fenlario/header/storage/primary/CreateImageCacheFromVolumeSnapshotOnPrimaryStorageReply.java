/* Stands in for the host server's CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply extends MessageReply {
    private ImageCacheInventory inventory;
    public ImageCacheInventory getInventory() { return inventory; }
    public void setInventory(ImageCacheInventory inventory) { this.inventory = inventory; }
}
