/* Stands in for the host server's AskInstallPathForNewSnapshotMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class AskInstallPathForNewSnapshotMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    private org.fenlario.header.volume.VolumeInventory volumeInventory;
    public org.fenlario.header.volume.VolumeInventory getVolumeInventory() { return volumeInventory; }
    public void setVolumeInventory(org.fenlario.header.volume.VolumeInventory volumeInventory) { this.volumeInventory = volumeInventory; }
}
