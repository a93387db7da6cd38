/*
 * APIEvent whose payload is a BackupStorageInventory rather than a CDP type; the String
 * constructor passes apiId to APIEvent, and the no-argument one sets no id.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.storage.backup.BackupStorageInventory;

public class APIMergeDataOnBackupStorageEvent extends APIEvent {
    public APIMergeDataOnBackupStorageEvent() {
    }

    public APIMergeDataOnBackupStorageEvent(String apiId) {
        super(apiId);
    }

    private BackupStorageInventory inventory;

    public BackupStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(BackupStorageInventory inventory) {
        this.inventory = inventory;
    }
}
