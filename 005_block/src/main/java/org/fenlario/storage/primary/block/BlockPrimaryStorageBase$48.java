/*
 * Flow step with no rollback that calls the device backend's ping hook. A
 * BlockPrimaryStorageBase$48$1 callback then continues or fails the flow from the result.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$48 extends NoRollbackFlow {
    private final BlockPrimaryStorageDeviceBackend backend;
    final BlockPrimaryStorageBase primaryStorage;

    BlockPrimaryStorageBase$48(BlockPrimaryStorageBase primaryStorage, BlockPrimaryStorageDeviceBackend backend) {
        this.primaryStorage = primaryStorage;
        this.backend = backend;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // The trigger is passed both as the callback's backup argument and as the trigger it
        // advances.
        this.backend.pingHook(new BlockPrimaryStorageBase$48$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
