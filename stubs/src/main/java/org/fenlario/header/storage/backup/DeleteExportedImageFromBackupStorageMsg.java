/* Stands in for the host server's request to a backup storage to withdraw an exported download
 * URL of a file it holds. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteExportedImageFromBackupStorageMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String installPath;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
