/*
 * API event answering a SCSI LUN attach to a VM, carrying the LUN's inventory; the String
 * constructor passes its argument to APIEvent.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIEvent;

public class APIAttachScsiLunToVmInstanceEvent extends APIEvent {
    private ScsiLunInventory inventory;

    public APIAttachScsiLunToVmInstanceEvent() {
    }

    public APIAttachScsiLunToVmInstanceEvent(String apiId) {
        super(apiId);
    }

    public ScsiLunInventory getInventory() {
        return inventory;
    }

    public void setInventory(ScsiLunInventory inventory) {
        this.inventory = inventory;
    }
}
