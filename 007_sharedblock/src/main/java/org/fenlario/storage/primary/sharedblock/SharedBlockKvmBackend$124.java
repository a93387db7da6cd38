/*
 * No-rollback flow step that applies the EXCLUSIVE lvmlockd locking type to the stored
 * shared-block volumes on the VM's host. It calls the backend through access$30 and resumes the
 * flow through the nested completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;

class SharedBlockKvmBackend$124
extends NoRollbackFlow {
    private final List sharedBlockVolumes;
    private final VmInstanceInventory inv;
    private final FutureCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$124(SharedBlockKvmBackend sharedBlockKvmBackend, List sharedBlockVolumes, VmInstanceInventory vmInstanceInventory, FutureCompletion futureCompletion) {
        this.backend = sharedBlockKvmBackend;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.inv = vmInstanceInventory;
        this.completion = futureCompletion;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // The host uuid is read from the VM inventory when the step runs, not when the flow is
        // built, so whatever it holds at that moment, including null, goes straight to the
        // backend.
        SharedBlockKvmBackend.access$30(this.backend, this.sharedBlockVolumes, this.inv.getHostUuid(), LvmlockdLockingType.EXCLUSIVE, new SharedBlockKvmBackend$124$1(this, this.completion, new AsyncBackup[0], flowTrigger));
    }
}
