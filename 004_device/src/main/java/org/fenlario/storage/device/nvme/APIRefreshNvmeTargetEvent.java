/*
 * API event returning a list of NVMe target inventories from a target refresh; the list is null
 * until set.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;
import java.util.List;

public class APIRefreshNvmeTargetEvent extends APIEvent {
    private List<NvmeTargetInventory> inventories;

    public APIRefreshNvmeTargetEvent() {
    }

    /**
     * Ties the event to the API call id.
     */
    public APIRefreshNvmeTargetEvent(String apiId) {
        super(apiId);
    }

    public List<NvmeTargetInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<NvmeTargetInventory> inventories) {
        this.inventories = inventories;
    }
}
