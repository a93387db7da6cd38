/*
 * Flow step with no rollback that passes the volume list and the source host to access$30 with
 * shared lvmlockd locking.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$105 extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    
    private final List sharedBlockVolumes;
    private final String srcHostUuid;

    SharedBlockKvmBackend$105(SharedBlockKvmBackend backend, List sharedBlockVolumes, String srcHostUuid) {
        this.backend = backend;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.srcHostUuid = srcHostUuid;
        super();
    }


    /**
     * The result moves the flow through SharedBlockKvmBackend$105$1, which gets the trigger both
     * as its backup and as the trigger it advances.
     */
    public void run(FlowTrigger trigger, Map data) {
        // takes a shared lock on the volumes on the source host
        SharedBlockKvmBackend.access$30(backend, sharedBlockVolumes, srcHostUuid, LvmlockdLockingType.SHARE,
                new SharedBlockKvmBackend$105$1(this, trigger, new AsyncBackup[0], trigger));
    }


}
