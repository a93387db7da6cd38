/* Stands in for the host server's APIAddPrimaryStorageEvent. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIEvent;

public class APIAddPrimaryStorageEvent extends APIEvent {
    public APIAddPrimaryStorageEvent() {
    }
    public APIAddPrimaryStorageEvent(String apiId) {
    super(apiId);
    }

    private PrimaryStorageInventory inventory;

    public PrimaryStorageInventory getInventory() { return inventory; }
    public void setInventory(PrimaryStorageInventory inventory) { this.inventory = inventory; }
}
