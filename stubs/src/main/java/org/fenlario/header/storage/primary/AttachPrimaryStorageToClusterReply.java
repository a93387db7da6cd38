/* Stands in for the host server's reply to an attach of a primary storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class AttachPrimaryStorageToClusterReply extends MessageReply {
    private PrimaryStorageInventory inventory;

    public PrimaryStorageInventory getInventory() { return inventory; }
    public void setInventory(PrimaryStorageInventory inventory) { this.inventory = inventory; }
}
