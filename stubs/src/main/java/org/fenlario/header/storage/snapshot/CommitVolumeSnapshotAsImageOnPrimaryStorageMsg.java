/* Stands in for the host server's CommitVolumeSnapshotAsImageOnPrimaryStorageMsg: commit a snapshot
 * (not a volume's current state) as an image; the snapshot is the volume's, taken already. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class CommitVolumeSnapshotAsImageOnPrimaryStorageMsg extends CommitVolumeAsImageOnPrimaryStorageMsg {
    private VolumeSnapshotInventory snapshot;

    public VolumeSnapshotInventory getSnapshot() { return snapshot; }
    public void setSnapshot(VolumeSnapshotInventory snapshot) { this.snapshot = snapshot; }
}
