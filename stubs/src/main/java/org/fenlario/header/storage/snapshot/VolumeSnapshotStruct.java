/* Stands in for the host server's snapshot struct: the snapshot being taken and its parent. */
package org.fenlario.header.storage.snapshot;

import java.io.Serializable;

public class VolumeSnapshotStruct implements Serializable {
    private VolumeSnapshotInventory current;
    private VolumeSnapshotInventory parent;
    private boolean fullSnapshot;

    public VolumeSnapshotInventory getCurrent() { return current; }
    public void setCurrent(VolumeSnapshotInventory current) { this.current = current; }
    public VolumeSnapshotInventory getParent() { return parent; }
    public void setParent(VolumeSnapshotInventory parent) { this.parent = parent; }
    public boolean isFullSnapshot() { return fullSnapshot; }
    public void setFullSnapshot(boolean fullSnapshot) { this.fullSnapshot = fullSnapshot; }
}
