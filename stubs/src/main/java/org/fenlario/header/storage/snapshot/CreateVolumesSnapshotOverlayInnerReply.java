/* Stands in for the host server's reply to CreateVolumesSnapshotOverlayInnerMsg: the snapshots taken. */
package org.fenlario.header.storage.snapshot;

import java.util.List;

import org.fenlario.header.message.MessageReply;

public class CreateVolumesSnapshotOverlayInnerReply extends MessageReply {
    private List<VolumeSnapshotInventory> inventories;

    public List<VolumeSnapshotInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeSnapshotInventory> inventories) { this.inventories = inventories; }
}
