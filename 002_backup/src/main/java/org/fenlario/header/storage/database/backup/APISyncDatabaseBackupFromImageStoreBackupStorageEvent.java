/*
 * Event answering an API sync of a database backup between image store backup storages, carrying
 * the backup's inventory afterwards.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIEvent;

public class APISyncDatabaseBackupFromImageStoreBackupStorageEvent extends APIEvent {
    private DatabaseBackupInventory inventory;

    public APISyncDatabaseBackupFromImageStoreBackupStorageEvent() {
    }

    /**
     * Links the event to the API call it answers.
     */
    public APISyncDatabaseBackupFromImageStoreBackupStorageEvent(String apiId) {
        super(apiId);
    }

    public DatabaseBackupInventory getInventory() { return inventory; }
    public void setInventory(DatabaseBackupInventory inventory) { this.inventory = inventory; }
}
