/* Stands in for the host server's hooks around the deletion of a backup storage. */
package org.fenlario.header.storage.backup;

public interface BackupStorageDeleteExtensionPoint {
    void preDeleteSecondaryStorage(BackupStorageInventory inv);

    void beforeDeleteSecondaryStorage(BackupStorageInventory inv);

    void afterDeleteSecondaryStorage(BackupStorageInventory inv);
}
