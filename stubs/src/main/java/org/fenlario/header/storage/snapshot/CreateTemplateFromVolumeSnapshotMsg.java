/* Stands in for the host server's request (service "snapshot.volume") to make an image template
 * from a volume snapshot and put it on a backup storage. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class CreateTemplateFromVolumeSnapshotMsg extends NeedReplyMessage {
    private String snapshotUuid;
    private String backupStorageUuid;
    private ImageInventory image;

    public String getSnapshotUuid() { return snapshotUuid; }
    public void setSnapshotUuid(String snapshotUuid) { this.snapshotUuid = snapshotUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public ImageInventory getImage() { return image; }
    public void setImage(ImageInventory image) { this.image = image; }
}
