/*
 * Workflow step that logs the first host in its host list out of the iSCSI target of the LUN
 * stored in the flow data. The target comes from the device backend, and a fresh KVM command
 * dispatcher is created on each run. The step never rolls back. Its callback moves the chain on
 * whether or not the logout succeeds, and the step is skipped when the host list is empty.
 */
package org.fenlario.storage.primary.block;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$4 extends NoRollbackFlow {
    final BlockPrimaryStorageManagerImpl outer;
    private final List hostUuids;
    private final BlockPrimaryStorageDeviceBackend bkd;

    BlockPrimaryStorageManagerImpl$4(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, List hostUuids, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend) {
        this.outer = blockPrimaryStorageManagerImpl;
        this.hostUuids = hostUuids;
        this.bkd = blockPrimaryStorageDeviceBackend;
    }

    public void run(FlowTrigger chain, Map data) {
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // Only index 0 is used, so with hosts [h1, h2] only h1 is logged out. This get(0) relies
        // on skip having returned true for an empty list.
        blockPrimaryStorageKvmCommandDispatcher.logoutTarget((String) this.hostUuids.get(0), lun, this.bkd.getIscsiServer(lun), new BlockPrimaryStorageManagerImpl$4$1(this, chain, new AsyncBackup[0], chain));
    }

    public boolean skip(Map data) {
        // The empty check comes before the flag lookup, so an empty host list skips the step even
        // when skipNextFlows is false.
        if (this.hostUuids.isEmpty()) {
            return true;
        }
        // The value must be present, because the cast Boolean is unboxed.
        return (Boolean) data.get("skipNextFlows");
    }
}
