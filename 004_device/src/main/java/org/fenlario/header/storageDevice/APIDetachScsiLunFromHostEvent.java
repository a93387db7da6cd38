/*
 * API event answering a detach of a SCSI LUN from a host, carrying the LUN's inventory.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIEvent;

public class APIDetachScsiLunFromHostEvent extends APIEvent {
    private ScsiLunInventory inventory;

    public APIDetachScsiLunFromHostEvent() {
    }

    public APIDetachScsiLunFromHostEvent(String apiId) {
        super(apiId);
    }

    public ScsiLunInventory getInventory() {
        return inventory;
    }

    public void setInventory(ScsiLunInventory inventory) {
        this.inventory = inventory;
    }
}
