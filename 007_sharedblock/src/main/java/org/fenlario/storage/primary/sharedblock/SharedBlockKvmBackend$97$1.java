/*
 * Capacity updater built from an agent response: it overwrites total and physical capacities with
 * the reported values and replaces the available capacity only when the stored record has a zero
 * total or zero available.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;

class SharedBlockKvmBackend$97$1 implements PrimaryStorageCapacityUpdaterRunnable {
    final SharedBlockKvmBackend$97 outer;
    private final SharedBlockKvmCommands.AgentRsp rsp;

    SharedBlockKvmBackend$97$1(SharedBlockKvmBackend$97 outerCompletion, SharedBlockKvmCommands.AgentRsp agentRsp) {
        this.outer = outerCompletion;
        this.rsp = agentRsp;
    }

    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
        // Example: stored total 0 or available 0 takes the reported available value; stored total
        // 100 with available 40 keeps 40, while total becomes the reported total.
        if (cap.getTotalCapacity() == 0 || cap.getAvailableCapacity() == 0) {
            cap.setAvailableCapacity(this.rsp.availableCapacity);
        }
        cap.setTotalCapacity(this.rsp.totalCapacity);
        cap.setTotalPhysicalCapacity(this.rsp.totalCapacity);
        cap.setAvailablePhysicalCapacity(this.rsp.availableCapacity);
        return cap;
    }
}
