/* Stands in for the host server's BackupStorageAskInstallPathMsg. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class BackupStorageAskInstallPathMsg extends NeedReplyMessage {
    private String imageMediaType;

    public String getImageMediaType() { return imageMediaType; }
    public void setImageMediaType(String imageMediaType) { this.imageMediaType = imageMediaType; }

    private String imageUuid;

    public String getImageUuid() { return imageUuid; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }

    private String backupStorageUuid;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
