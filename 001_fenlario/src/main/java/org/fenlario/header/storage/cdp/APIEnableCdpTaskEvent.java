/*
 * APIEvent that returns one CdpTaskInventory, null until set; the String constructor forwards
 * apiId to APIEvent, and the no-argument constructor sets no id.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

public class APIEnableCdpTaskEvent extends APIEvent {
    public APIEnableCdpTaskEvent() {
    }

    public APIEnableCdpTaskEvent(String apiId) {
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
