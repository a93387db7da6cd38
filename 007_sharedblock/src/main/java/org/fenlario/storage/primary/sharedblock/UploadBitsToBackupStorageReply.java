/*
 * Returns a backup-storage install path from the shared-block primary storage; it is null until
 * the handler sets it, and success or failure comes from MessageReply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;

/**
 * Reply of the shared-block primary storage.
 */
public class UploadBitsToBackupStorageReply extends MessageReply {
    private String backupStorageInstallPath;

    public String getBackupStorageInstallPath() {
        return backupStorageInstallPath;
    }

    public void setBackupStorageInstallPath(String backupStorageInstallPath) {
        this.backupStorageInstallPath = backupStorageInstallPath;
    }
}
