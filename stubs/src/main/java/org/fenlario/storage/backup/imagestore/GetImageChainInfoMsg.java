/* Stands in for the host server's question to an image-store backup storage: the backing chain of
 * a file it holds. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class GetImageChainInfoMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String installPath;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
}
