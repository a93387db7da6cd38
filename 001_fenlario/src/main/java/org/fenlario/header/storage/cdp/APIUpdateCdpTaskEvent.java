package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

/**
 * APIEvent holding a single CdpTaskInventory, null until set; the String constructor forwards
 * apiId to APIEvent, and the no-argument one leaves it unset.
 */
public class APIUpdateCdpTaskEvent extends APIEvent {
    public APIUpdateCdpTaskEvent() {
    }

    public APIUpdateCdpTaskEvent(String apiId) {
        super(apiId);
    }

    private CdpTaskInventory inventory;

    public CdpTaskInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpTaskInventory inventory) {
        this.inventory = inventory;
    }
}
