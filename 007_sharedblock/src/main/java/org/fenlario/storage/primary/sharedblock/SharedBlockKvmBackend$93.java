/*
 * Flow step with no rollback action that, when run, passes the VM spec to the backend's access$28
 * along with a SharedBlockKvmBackend$93$1 completion, which resumes or fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceSpec;

class SharedBlockKvmBackend$93 extends NoRollbackFlow {
    final SharedBlockKvmBackend backend;
    private final VmInstanceSpec spec;

    SharedBlockKvmBackend$93(SharedBlockKvmBackend kvmBackend, VmInstanceSpec vmInstanceSpec) {
        this.backend = kvmBackend;
        this.spec = vmInstanceSpec;
    }

    /**
     * The data map is not read; the trigger is passed twice, as the completion's backup and as the
     * trigger it drives.
     */
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmBackend.access$28(this.backend, this.spec,
                new SharedBlockKvmBackend$93$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
