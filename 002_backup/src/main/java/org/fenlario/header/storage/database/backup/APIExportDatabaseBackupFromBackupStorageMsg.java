/*
 * API request to export one database backup from one backup storage;
 * APIExportDatabaseBackupFromBackupStorageEvent holds a URL for the result.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIMessage;

public class APIExportDatabaseBackupFromBackupStorageMsg extends APIMessage {
    private String databaseBackupUuid;
    private String backupStorageUuid;

    public String getDatabaseBackupUuid() { return databaseBackupUuid; }
    public void setDatabaseBackupUuid(String databaseBackupUuid) { this.databaseBackupUuid = databaseBackupUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
