/*
 * Event answering an API request to create a database backup, carrying the new backup's inventory.
 */
package org.fenlario.header.storage.database.backup;

import org.fenlario.header.message.APIEvent;

public class APICreateDatabaseBackupEvent extends APIEvent {
    private DatabaseBackupInventory inventory;

    public APICreateDatabaseBackupEvent() {
    }

    /**
     * Ties the event to the API message it answers.
     */
    public APICreateDatabaseBackupEvent(String apiId) {
        super(apiId);
    }

    public DatabaseBackupInventory getInventory() { return inventory; }
    public void setInventory(DatabaseBackupInventory inventory) { this.inventory = inventory; }
}
