/* Stands in for the host server's hooks around detaching a backup storage from a zone. */
package org.fenlario.header.storage.backup;

public interface BackupStorageDetachExtensionPoint {
    void preDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid);

    void beforeDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid);

    void failToDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid);

    void afterDetachBackupStorage(BackupStorageInventory inventory, String zoneUuid);
}
