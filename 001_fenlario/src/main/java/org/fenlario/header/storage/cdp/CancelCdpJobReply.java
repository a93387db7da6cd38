/*
 * A MessageReply rather than an APIReply, carrying one CdpTaskInventory that stays null unless the
 * handler sets it.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class CancelCdpJobReply extends MessageReply {

    private CdpTaskInventory inventory;

    public CdpTaskInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpTaskInventory inventory) {
        this.inventory = inventory;
    }
}
