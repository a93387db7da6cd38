/*
 * Event answering a create-CBT-task API call. It carries the inventory of the created task, and
 * its apiId constructor passes the request id to APIEvent.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.APIEvent;

public class APICreateCbtTaskEvent extends APIEvent {
    private CbtTaskInventory inventory;

    public APICreateCbtTaskEvent() {
    }

    public APICreateCbtTaskEvent(String apiId) {
        super(apiId);
    }

    public CbtTaskInventory getInventory() { return inventory; }
    public void setInventory(CbtTaskInventory inventory) { this.inventory = inventory; }
}
