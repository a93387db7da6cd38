/*
 * Common reader for delete requests: the backup uuid plus the target backup storages.
 */
package org.fenlario.header.storage.database.backup;

import java.util.List;

public interface DeleteDatabaseBackupMessage {
    String getDatabaseBackupUuid();

    List<String> getBackupStorageUuids();
}
