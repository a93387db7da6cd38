package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Carries the deleted task; success or error comes from MessageReply itself.
 */
public class DeleteCdpTaskReply extends MessageReply {

    private CdpTaskInventory inventory;

    public CdpTaskInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpTaskInventory inventory) {
        this.inventory = inventory;
    }
}
