/*
 * Workflow step that has the storage backend delete the host described by the host metadata
 * string. It defines no rollback, and a backend error is not passed on, because its completion
 * advances the flow either way.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageManagerImpl$18 extends NoRollbackFlow {
    String __name__ = "delete lun map on storage";

    final BlockPrimaryStorageManagerImpl this$0;
    private final BlockPrimaryStorageDeviceBackend val$bkd;
    private final String val$hostMetadata;

    BlockPrimaryStorageManagerImpl$18(BlockPrimaryStorageManagerImpl impl, BlockPrimaryStorageDeviceBackend backend, String hostMetadata) {
        this.this$0 = impl;
        this.val$bkd = backend;
        this.val$hostMetadata = hostMetadata;
        super();
    }

    public void run(FlowTrigger trigger, Map data) {
        this.val$bkd.deleteHost(this.val$hostMetadata, new BlockPrimaryStorageManagerImpl$18$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
