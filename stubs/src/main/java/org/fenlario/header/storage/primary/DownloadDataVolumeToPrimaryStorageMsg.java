/* Stands in for the host server's DownloadDataVolumeToPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class DownloadDataVolumeToPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private String volumeUuid;
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    private String hostUuid;
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    private org.fenlario.header.image.ImageBackupStorageRefInventory backupStorageRef;
    public org.fenlario.header.image.ImageBackupStorageRefInventory getBackupStorageRef() { return backupStorageRef; }
    public void setBackupStorageRef(org.fenlario.header.image.ImageBackupStorageRefInventory backupStorageRef) { this.backupStorageRef = backupStorageRef; }
    private ImageInventory image;
    public ImageInventory getImage() { return image; }
    public void setImage(ImageInventory image) { this.image = image; }
    private String installPath;
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
