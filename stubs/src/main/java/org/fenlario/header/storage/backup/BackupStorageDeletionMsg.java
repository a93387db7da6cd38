/* Stands in for the host server's request to delete a backup storage. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class BackupStorageDeletionMsg extends NeedReplyMessage {
    private String backupStorageUuid;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
