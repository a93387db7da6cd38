/*
 * Flow step with no rollback that passes the volume list and the destination host to access$30
 * with exclusive lvmlockd locking.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$102 extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    
    private final List sharedBlockVolumes;
    private final String dstHostUuid;

    SharedBlockKvmBackend$102(SharedBlockKvmBackend backend, List sharedBlockVolumes, String dstHostUuid) {
        this.backend = backend;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.dstHostUuid = dstHostUuid;
        super();
    }


    /**
     * The result moves the flow through SharedBlockKvmBackend$102$1, which gets the trigger both
     * as its backup and as the trigger it advances.
     */
    public void run(FlowTrigger trigger, Map data) {
        // takes an exclusive lock on the volumes on the destination host
        SharedBlockKvmBackend.access$30(backend, sharedBlockVolumes, dstHostUuid, LvmlockdLockingType.EXCLUSIVE,
                new SharedBlockKvmBackend$102$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
