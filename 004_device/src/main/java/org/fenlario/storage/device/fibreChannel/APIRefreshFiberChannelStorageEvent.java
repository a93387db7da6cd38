/*
 * Carries the outcome of a fibre channel storage refresh request as a list of storage inventories,
 * which stays null until setInventories is called.
 */
package org.fenlario.storage.device.fibreChannel;

import org.fenlario.header.message.APIEvent;
import java.util.List;

public class APIRefreshFiberChannelStorageEvent extends APIEvent {
    private List<FiberChannelStorageInventory> inventories;

    public APIRefreshFiberChannelStorageEvent() {
    }

    public APIRefreshFiberChannelStorageEvent(String apiId) {
        super(apiId);
    }

    public List<FiberChannelStorageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<FiberChannelStorageInventory> inventories) {
        this.inventories = inventories;
    }
}
