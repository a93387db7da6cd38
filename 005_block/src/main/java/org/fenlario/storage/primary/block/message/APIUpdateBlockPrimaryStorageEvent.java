/*
 * API event answering an update of a block primary storage with the storage's inventory. The apiId
 * constructor passes the request id to APIEvent; the no-argument constructor leaves it unset.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.APIEvent;
import org.fenlario.storage.primary.block.BlockPrimaryStorageInventory;

public class APIUpdateBlockPrimaryStorageEvent extends APIEvent {
    private BlockPrimaryStorageInventory inventory;

    public APIUpdateBlockPrimaryStorageEvent() {
    }

    public APIUpdateBlockPrimaryStorageEvent(String apiId) {
        super(apiId);
    }

    public BlockPrimaryStorageInventory getInventory() { return inventory; }
    public void setInventory(BlockPrimaryStorageInventory inventory) { this.inventory = inventory; }
}
