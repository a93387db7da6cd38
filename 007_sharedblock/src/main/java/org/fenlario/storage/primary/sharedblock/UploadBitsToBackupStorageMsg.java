package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class UploadBitsToBackupStorageMsg extends NeedReplyMessage {
    private String hypervisorType;
    private String primaryStorageInstallPath;
    private String backupStorageInstallPath;

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public String getPrimaryStorageInstallPath() {
        return primaryStorageInstallPath;
    }

    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
        this.primaryStorageInstallPath = primaryStorageInstallPath;
    }

    public String getBackupStorageInstallPath() {
        return backupStorageInstallPath;
    }

    public void setBackupStorageInstallPath(String backupStorageInstallPath) {
        this.backupStorageInstallPath = backupStorageInstallPath;
    }
}
