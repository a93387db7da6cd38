/*
 * Workflow step that deletes the message's volume on a single host through the hypervisor backend
 * and has no rollback. The host uuid is read from the flow data key "flowOperateOnHost", so an
 * earlier step must have stored it. The step does not finish here; it ends when the
 * MiniStorageBase$5$1 callback calls next or fail on the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

class MiniStorageBase$5 extends NoRollbackFlow {
    
    final MiniStorageBase this$0;
    
    private final MiniStorageHypervisorBackend val$bkd;
    
    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    
    MiniStorageBase$5(final MiniStorageBase base, final MiniStorageHypervisorBackend backend, final DeleteVolumeOnPrimaryStorageMsg msg) {
        super();
        this.this$0 = base;
        this.val$bkd = backend;
        this.val$msg = msg;
    }
    
    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        final String hostUuid = (String) data.get("flowOperateOnHost");
        // The trigger fills both the AsyncBackup slot and the trigger slot, with an empty backup
        // array, so the callback reports to the same trigger it guards.
        this.val$bkd.handle(this.val$msg, hostUuid, new MiniStorageBase$5$1(this, trigger, new AsyncBackup[0], trigger, this.val$msg, hostUuid));
    }
}
