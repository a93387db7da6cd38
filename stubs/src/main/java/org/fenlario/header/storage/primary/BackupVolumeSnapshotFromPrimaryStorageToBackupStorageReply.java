/* Stands in for the host server's BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class BackupVolumeSnapshotFromPrimaryStorageToBackupStorageReply extends MessageReply {
    private String backupStorageInstallPath;

    public String getBackupStorageInstallPath() { return backupStorageInstallPath; }
    public void setBackupStorageInstallPath(String backupStorageInstallPath) { this.backupStorageInstallPath = backupStorageInstallPath; }
}
