/* Stands in for the host server's capacity update step: given the locked capacity record, returns
 * it changed (or null to leave it). */
package org.fenlario.header.storage.primary;

public interface PrimaryStorageCapacityUpdaterRunnable {
    PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap);
}
