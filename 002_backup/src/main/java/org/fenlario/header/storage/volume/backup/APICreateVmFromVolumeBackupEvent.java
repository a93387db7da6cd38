/*
 * Reply event for making a VM from a volume backup, holding a VmInstanceInventory once it is set.
 * The apiId constructor hands the id to APIEvent.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.message.APIEvent;

public class APICreateVmFromVolumeBackupEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APICreateVmFromVolumeBackupEvent() {
    }

    public APICreateVmFromVolumeBackupEvent(String apiId) {
        super(apiId);
    }

    public VmInstanceInventory getInventory() { return inventory; }
    public void setInventory(VmInstanceInventory inventory) { this.inventory = inventory; }

}
