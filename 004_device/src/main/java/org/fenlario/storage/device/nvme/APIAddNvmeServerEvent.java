/*
 * API event answering an add-NVMe-server request with the new server's inventory.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;

public class APIAddNvmeServerEvent extends APIEvent {
    private NvmeServerInventory inventory;

    public APIAddNvmeServerEvent() {
    }

    /**
     * Passes the id of the answered API call to APIEvent.
     */
    public APIAddNvmeServerEvent(String apiId) {
        super(apiId);
    }

    public NvmeServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(NvmeServerInventory inventory) {
        this.inventory = inventory;
    }
}
