/*
 * API event answering a refresh of one NVMe server with that server's inventory.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;

public class APIRefreshNvmeServerEvent extends APIEvent {
    private NvmeServerInventory inventory;

    public APIRefreshNvmeServerEvent() {
    }

    /**
     * Passes the API call id up to APIEvent.
     */
    public APIRefreshNvmeServerEvent(String apiId) {
        super(apiId);
    }

    public NvmeServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(NvmeServerInventory inventory) {
        this.inventory = inventory;
    }
}
