/* Stands in for the host server's snapshot constants: where a snapshot lives. */
package org.fenlario.header.storage.snapshot;

public interface VolumeSnapshotConstant {
    String HYPERVISOR_SNAPSHOT_TYPE = "Hypervisor";
    String STORAGE_SNAPSHOT_TYPE = "Storage";
}
