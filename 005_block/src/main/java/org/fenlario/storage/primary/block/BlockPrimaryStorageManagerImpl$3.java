/*
 * Workflow step that asks the device backend which hosts the LUN stored in the flow data is mapped
 * to. The mapped host UUIDs are collected into the list given at construction. The step never
 * rolls back, and its callback decides whether the chain continues or fails.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$3 extends NoRollbackFlow {
    final BlockPrimaryStorageManagerImpl outer;
    private final BlockPrimaryStorageDeviceBackend bkd;
    private final List hostUuids;

    BlockPrimaryStorageManagerImpl$3(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, List hostUuids) {
        this.outer = blockPrimaryStorageManagerImpl;
        this.bkd = blockPrimaryStorageDeviceBackend;
        this.hostUuids = hostUuids;
    }

    public void run(FlowTrigger chain, Map data) {
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // The chain is both the completion's backup and the trigger it advances or fails.
        this.bkd.getLunMappedHosts(lun, new BlockPrimaryStorageManagerImpl$3$1(this, chain, new AsyncBackup[0], this.hostUuids, chain));
    }

    public boolean skip(Map data) {
        // The value stored under skipNextFlows must be present, because the cast Boolean is
        // unboxed; true skips this step.
        return (Boolean) data.get("skipNextFlows");
    }
}
