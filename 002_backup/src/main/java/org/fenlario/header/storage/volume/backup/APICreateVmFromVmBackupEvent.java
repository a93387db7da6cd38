/*
 * Reply event for making a VM from a VM backup, holding the new VM's VmInstanceInventory once it
 * is set. The apiId constructor hands the id to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateVmFromVmBackupEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APICreateVmFromVmBackupEvent() {
    }

    public APICreateVmFromVmBackupEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() { return inventory; }
    public void setInventory(VmInstanceInventory inventory) { this.inventory = inventory; }

}
