/*
 * Reply holding one IscsiServerInventory, which stays null until the sender sets it.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.MessageReply;

public class RefreshIscsiServerReply extends MessageReply {
    private IscsiServerInventory inventory;

    public IscsiServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(IscsiServerInventory inventory) {
        this.inventory = inventory;
    }
}
