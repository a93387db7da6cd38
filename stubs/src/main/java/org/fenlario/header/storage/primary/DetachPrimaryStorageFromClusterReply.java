/* Stands in for the host server's reply to a detach of a primary storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DetachPrimaryStorageFromClusterReply extends MessageReply {
    private PrimaryStorageInventory inventory;

    public PrimaryStorageInventory getInventory() { return inventory; }
    public void setInventory(PrimaryStorageInventory inventory) { this.inventory = inventory; }
}
