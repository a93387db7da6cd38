package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

/**
 * Reply of the shared-block primary storage: the snapshot taken (its logical volume and size).
 */
public class TakeSnapshotOnSharedBlockGroupPrimaryStorageReply extends MessageReply {
    private VolumeSnapshotInventory inventory;

    public VolumeSnapshotInventory getInventory() { return inventory; }
    public void setInventory(VolumeSnapshotInventory inventory) { this.inventory = inventory; }
}
