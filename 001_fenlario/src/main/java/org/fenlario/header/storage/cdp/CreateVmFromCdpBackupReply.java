/*
 * Reply whose only added field is a VmInstanceInventory, which is null until a setter fills it.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;

public class CreateVmFromCdpBackupReply extends MessageReply {

    private VmInstanceInventory inventory;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }
}
