/*
 * APIEvent whose payload is a LongJobInventory rather than a VM or CDP inventory; the String
 * constructor passes apiId to APIEvent.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.longjob.LongJobInventory;

public class APIRevertVmFromCdpBackupEvent extends APIEvent {
    public APIRevertVmFromCdpBackupEvent() {
    }

    public APIRevertVmFromCdpBackupEvent(String apiId) {
        super(apiId);
    }

    private LongJobInventory inventory;

    public LongJobInventory getInventory() {
        return inventory;
    }

    public void setInventory(LongJobInventory inventory) {
        this.inventory = inventory;
    }
}
