/* Stands in for the host server's image-to-backup-storage inventory. */
package org.fenlario.header.image;

public class ImageBackupStorageRefInventory {
    private String imageUuid;
    private String backupStorageUuid;
    private String installPath;
    private String status;

    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
