/* Stands in for the host server's answer to APICreateSystemTagMsg: the tag put on the resource. */
package org.fenlario.header.tag;

import org.fenlario.header.message.APIEvent;

public class APICreateSystemTagEvent extends APIEvent {
    private TagInventory inventory;

    public APICreateSystemTagEvent() {
    }

    public APICreateSystemTagEvent(String apiId) {
        super(apiId);
    }

    public TagInventory getInventory() { return inventory; }
    public void setInventory(TagInventory inventory) { this.inventory = inventory; }
}
