/* Stands in for the host server's physical capacity manager: a storage may take more data while its
 * used share of physical capacity stays at or under the threshold (the host's default, 90%). A
 * storage that has not reported its physical capacity (total 0) is not refused. */
package org.fenlario.storage.primary;

public class PrimaryStoragePhysicalCapacityManager {
    private static final double THRESHOLD = 0.9;

    public boolean checkCapacityByRatio(String psUuid, long totalPhysicalCapacity, long availablePhysicalCapacity) {
        if (totalPhysicalCapacity <= 0) {
            return true;
        }
        double used = totalPhysicalCapacity - availablePhysicalCapacity;
        return used / totalPhysicalCapacity <= THRESHOLD;
    }
}
