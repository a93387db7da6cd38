/* Stands in for the host server's CreateTemplateFromVolumeOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class CreateTemplateFromVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VolumeInventory volumeInventory;
    public VolumeInventory getVolumeInventory() { return volumeInventory; }
    public void setVolumeInventory(VolumeInventory volumeInventory) { this.volumeInventory = volumeInventory; }
    private ImageInventory imageInventory;
    public ImageInventory getImageInventory() { return imageInventory; }
    public void setImageInventory(ImageInventory imageInventory) { this.imageInventory = imageInventory; }
    private List<String> backupStorageUuids = new ArrayList<>();
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
    private String backupStorageUuid;
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
