/* Stands in for the host server's DeleteVolumeSnapshotScope: which snapshots a deletion takes. */
package org.fenlario.header.storage.snapshot;

public enum DeleteVolumeSnapshotScope {
    Single,
    Chain,
    All
}
