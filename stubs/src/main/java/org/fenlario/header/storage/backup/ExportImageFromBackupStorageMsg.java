/* Stands in for the host server's request to a backup storage to publish a file it holds as a
 * download URL. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class ExportImageFromBackupStorageMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String installPath;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
