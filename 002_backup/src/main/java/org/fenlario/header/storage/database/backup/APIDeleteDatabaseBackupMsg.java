/*
 * API request to delete a database backup from the listed backup storages.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

import org.fenlario.header.message.APIMessage;

public class APIDeleteDatabaseBackupMsg extends APIMessage implements DeleteDatabaseBackupMessage {
    private String uuid;
    private List<String> backupStorageUuids;

    /**
     * The uuid field is exposed as getDatabaseBackupUuid to satisfy DeleteDatabaseBackupMessage,
     * so handlers can treat this message like DatabaseBackupDeletionMsg.
     */
    @Override
    public String getDatabaseBackupUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    @Override
    public List<String> getBackupStorageUuids() { return backupStorageUuids; }
    public void setBackupStorageUuids(List<String> backupStorageUuids) { this.backupStorageUuids = backupStorageUuids; }
}
