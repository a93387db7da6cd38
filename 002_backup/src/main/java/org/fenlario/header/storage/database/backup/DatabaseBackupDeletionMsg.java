/*
 * Internal request, expecting a reply, to delete a database backup from the listed backup
 * storages.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class DatabaseBackupDeletionMsg extends NeedReplyMessage implements DeleteDatabaseBackupMessage {
    private String databaseBackupUuid;
    private List<String> backupStorageUuids;

    /**
     * Implements DeleteDatabaseBackupMessage, so code that takes that interface handles this
     * message and the API delete message alike.
     */
    @Override
    public String getDatabaseBackupUuid() { return databaseBackupUuid; }
    public void setDatabaseBackupUuid(String databaseBackupUuid) { this.databaseBackupUuid = databaseBackupUuid; }
    @Override
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
}
