/* Stands in for the host server's reply to InstantiateVolumeMsg: the volume as instantiated. */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class InstantiateVolumeReply extends MessageReply {
    private VolumeInventory inventory;

    public VolumeInventory getInventory() { return inventory; }
    public void setInventory(VolumeInventory inventory) { this.inventory = inventory; }
}
