/*
 * Updates a primary storage capacity record from an agent response. Totals and physical values are
 * taken straight from the response, while available capacity is only overwritten when the stored
 * record has a zero total or zero available value.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;

class CapacityCallBackUpdater implements PrimaryStorageCapacityUpdaterRunnable {
    final CapacityCallBack outer;

    private final SharedBlockKvmCommands.AgentRsp rsp;

    CapacityCallBackUpdater(CapacityCallBack outer, SharedBlockKvmCommands.AgentRsp rsp) {
        this.outer = outer;
        this.rsp = rsp;
    }

    @Override
    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
        // For example, stored 0/0 with response 100/40 gives available 40; stored 100/30 keeps
        // available 30, while physical available becomes 40.
        if (cap.getTotalCapacity() == 0 || cap.getAvailableCapacity() == 0) {
            cap.setAvailableCapacity(rsp.availableCapacity);
        }
        cap.setTotalCapacity(rsp.totalCapacity);
        cap.setTotalPhysicalCapacity(rsp.totalCapacity);
        cap.setAvailablePhysicalCapacity(rsp.availableCapacity);
        return cap;
    }
}
