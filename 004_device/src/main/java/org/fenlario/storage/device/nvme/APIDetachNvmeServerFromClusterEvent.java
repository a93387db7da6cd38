/*
 * API event answering a detach of an NVMe server from a cluster, carrying the server's inventory.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;

public class APIDetachNvmeServerFromClusterEvent extends APIEvent {
    private NvmeServerInventory inventory;

    public APIDetachNvmeServerFromClusterEvent() {
    }

    /**
     * Ties the event to the API call id.
     */
    public APIDetachNvmeServerFromClusterEvent(String apiId) {
        super(apiId);
    }

    public NvmeServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(NvmeServerInventory inventory) {
        this.inventory = inventory;
    }
}
