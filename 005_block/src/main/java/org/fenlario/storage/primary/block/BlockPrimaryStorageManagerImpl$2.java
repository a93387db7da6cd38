/*
 * A no-rollback workflow step that asks the captured backend for a LUN by the captured name.
 * Completing the step is left entirely to the $2$1 callback, which advances or fails the trigger.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$2 extends NoRollbackFlow {
     final BlockPrimaryStorageManagerImpl this$0;
     private final BlockPrimaryStorageDeviceBackend val$backend;
     private final String val$lunName;

     BlockPrimaryStorageManagerImpl$2(BlockPrimaryStorageManagerImpl blockPrimaryStorageManagerImpl, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, String lunName) {
        this.this$0 = blockPrimaryStorageManagerImpl;
        this.val$backend = blockPrimaryStorageDeviceBackend;
        this.val$lunName = lunName;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves both as the completion's backup and as the trigger it drives, and the
        // data map lets the callback store the LUN for later steps.
        this.val$backend.getLunByName(this.val$lunName, new BlockPrimaryStorageManagerImpl$2$1(this, trigger, new AsyncBackup[0], data, trigger));
    }
}
