/* Stands in for the host server's request to an image-store backup storage: an install path (and name) for a new image, on top of a parent image if any. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocateImageInstallPathMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String parentInstallPath;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getParentInstallPath() { return parentInstallPath; }
    public void setParentInstallPath(String parentInstallPath) { this.parentInstallPath = parentInstallPath; }
}
