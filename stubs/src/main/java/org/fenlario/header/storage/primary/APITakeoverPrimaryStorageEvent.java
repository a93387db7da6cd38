/* Stands in for the host server's APITakeoverPrimaryStorageEvent. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIEvent;

public class APITakeoverPrimaryStorageEvent extends APIEvent {
    private PrimaryStorageInventory inventory;

    public APITakeoverPrimaryStorageEvent() {
    }

    public APITakeoverPrimaryStorageEvent(String apiId) {
        super(apiId);
    }

    public PrimaryStorageInventory getInventory() { return inventory; }
    public void setInventory(PrimaryStorageInventory inventory) { this.inventory = inventory; }
}
