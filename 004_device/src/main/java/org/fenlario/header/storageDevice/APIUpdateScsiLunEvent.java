/*
 * API event answering a SCSI LUN update, carrying the LUN's inventory.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIEvent;

public class APIUpdateScsiLunEvent extends APIEvent {
    private ScsiLunInventory inventory;

    public APIUpdateScsiLunEvent() {
    }

    public APIUpdateScsiLunEvent(String apiId) {
        super(apiId);
    }

    public ScsiLunInventory getInventory() {
        return inventory;
    }

    public void setInventory(ScsiLunInventory inventory) {
        this.inventory = inventory;
    }
}
