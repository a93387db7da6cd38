/* Stands in for the host server's FlattenVolumeOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class FlattenVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private org.fenlario.header.volume.VolumeInventory volume;

    public org.fenlario.header.volume.VolumeInventory getVolume() { return volume; }
    public void setVolume(org.fenlario.header.volume.VolumeInventory volume) { this.volume = volume; }
}
