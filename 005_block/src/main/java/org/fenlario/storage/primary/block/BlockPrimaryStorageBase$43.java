/*
 * One step of a flow with no rollback: run calls the backend's pingHook with a completion that
 * moves the trigger on when it succeeds and fails it with the error code when it does not. The
 * data map is not read.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$43 extends NoRollbackFlow {
    private final BlockPrimaryStorageDeviceBackend backend;
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // run never calls the trigger directly; the step advances only when the completion calls
        // it. The trigger is passed both as the completion's first constructor argument and as its
        // trigger, with an empty backups array.
        backend.pingHook(new BlockPrimaryStorageBase$43$1(this, trigger, new AsyncBackup[0], trigger));
    }
    
    final BlockPrimaryStorageBase base;
    
    BlockPrimaryStorageBase$43(final BlockPrimaryStorageBase base, final BlockPrimaryStorageDeviceBackend backend) {
        super();
        this.base = base;
        this.backend = backend;
    }
    
}
