/*
 * Workflow step that deletes, through the device backend, the LUN stored in the flow data,
 * identified by its id. The step never rolls back, and its callback either advances or fails the
 * chain.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$5 extends NoRollbackFlow {
    final BlockPrimaryStorageManagerImpl outer;
    private final BlockPrimaryStorageDeviceBackend bkd;

    BlockPrimaryStorageManagerImpl$5(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend) {
        this.outer = blockPrimaryStorageManagerImpl;
        this.bkd = blockPrimaryStorageDeviceBackend;
    }

    public void run(FlowTrigger chain, Map data) {
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // The LUN must be present in the flow data, because its id is read directly; the chain is
        // both the backup and the trigger.
        this.bkd.deleteLun(lun.getId(), new BlockPrimaryStorageManagerImpl$5$1(this, chain, new AsyncBackup[0], chain));
    }

    public boolean skip(Map data) {
        // The value must be present, because the cast Boolean is unboxed; true skips the deletion.
        return (Boolean) data.get("skipNextFlows");
    }
}
