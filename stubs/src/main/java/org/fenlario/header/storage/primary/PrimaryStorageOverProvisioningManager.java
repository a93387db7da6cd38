/* Stands in for the host server's over-provisioning ratio manager: a size scaled by the storage's
 * ratio. No ratio is set in the stand-in, so the ratio is 1. */
package org.fenlario.header.storage.primary;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrimaryStorageOverProvisioningManager {
    private final Map<String, Double> ratios = new ConcurrentHashMap<>();

    public double getRatio(String psUuid) {
        return ratios.getOrDefault(psUuid, 1.0);
    }

    public long calculateByRatio(String psUuid, long size) {
        return Math.round(size / getRatio(psUuid));
    }
}
