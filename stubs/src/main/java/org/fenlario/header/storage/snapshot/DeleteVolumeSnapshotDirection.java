/* Stands in for the host server's DeleteVolumeSnapshotDirection: how a deleted snapshot's data is kept. */
package org.fenlario.header.storage.snapshot;

public enum DeleteVolumeSnapshotDirection {
    Pull,
    Commit,
    Auto
}
