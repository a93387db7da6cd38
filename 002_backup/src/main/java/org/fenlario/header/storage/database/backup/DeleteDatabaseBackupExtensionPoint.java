/*
 * Callback that receives a deleted database backup's uuid and its backup storages.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

public interface DeleteDatabaseBackupExtensionPoint {
    void afterDeleteDatabaseBackup(String databaseBackupUuid, List<String> backupStorageUuids);
}
