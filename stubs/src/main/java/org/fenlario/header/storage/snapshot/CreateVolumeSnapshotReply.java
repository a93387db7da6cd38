/* Stands in for the host server's reply to CreateVolumeSnapshotMsg. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.MessageReply;

public class CreateVolumeSnapshotReply extends MessageReply {
    private VolumeSnapshotInventory inventory;

    public VolumeSnapshotInventory getInventory() { return inventory; }
    public void setInventory(VolumeSnapshotInventory inventory) { this.inventory = inventory; }
}
