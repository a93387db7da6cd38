/* Stands in for the host server's reply to CreateDataVolumeFromVolumeTemplateMsg: the new volume. */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class CreateDataVolumeFromVolumeTemplateReply extends MessageReply {
    private VolumeInventory inventory;

    public VolumeInventory getInventory() { return inventory; }
    public void setInventory(VolumeInventory inventory) { this.inventory = inventory; }
}
