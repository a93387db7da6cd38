/* Stands in for the host server's states of a volume snapshot's bits. */
package org.fenlario.header.storage.snapshot;

public enum VolumeSnapshotStatus {
    Creating,
    Ready,
}
