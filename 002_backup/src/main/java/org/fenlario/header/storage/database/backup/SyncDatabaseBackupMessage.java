/*
 * Common reader for sync requests: the backup uuid plus the source and destination storages.
 */
package org.fenlario.header.storage.database.backup;

public interface SyncDatabaseBackupMessage {
    String getDatabaseBackupUuid();

    String getSrcBackupStorageUuid();

    String getDstBackupStorageUuid();
}
