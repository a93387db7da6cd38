/*
 * API event answering an NVMe server update with the server's inventory.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;

public class APIUpdateNvmeServerEvent extends APIEvent {
    private NvmeServerInventory inventory;

    public APIUpdateNvmeServerEvent() {
    }

    /**
     * Passes the API call id to APIEvent.
     */
    public APIUpdateNvmeServerEvent(String apiId) {
        super(apiId);
    }

    public NvmeServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(NvmeServerInventory inventory) {
        this.inventory = inventory;
    }
}
