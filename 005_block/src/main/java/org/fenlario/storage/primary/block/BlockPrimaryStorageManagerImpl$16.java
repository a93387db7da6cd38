/*
 * Workflow step that asks a new KVM command dispatcher to delete the heartbeat for one host and
 * primary storage pair. It defines no rollback, and the completion built around the flow trigger
 * decides when the flow moves on.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$16 extends NoRollbackFlow {
    String __name__ = "delete heart beat on host";

    private final String hostUuid;
    private final String psUuid;
    final BlockPrimaryStorageManagerImpl this$0;

    BlockPrimaryStorageManagerImpl$16(BlockPrimaryStorageManagerImpl impl, String hostUuid, String psUuid) {
        this.this$0 = impl;
        this.hostUuid = hostUuid;
        this.psUuid = psUuid;
        super();
    }

    public void run(FlowTrigger trigger, Map data) {
        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // The trigger goes in twice: in the backup position and as the last argument, so the
        // completion can call back into the same flow.
        dispatcher.deleteHeartbeat(this.hostUuid, this.psUuid, new BlockPrimaryStorageManagerImpl$16$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
