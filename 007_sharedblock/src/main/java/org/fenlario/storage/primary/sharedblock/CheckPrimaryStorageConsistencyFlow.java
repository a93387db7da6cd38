/*
 * A workflow step with no rollback that asks the hypervisor backend to check this primary
 * storage's consistency. run only builds a CheckPrimaryStorageConsistencyCompletion from this
 * step, the flow trigger and the flow data, passes it to the backend, and returns without calling
 * the trigger itself.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CheckPrimaryStorageConsistencyFlow extends NoRollbackFlow {
    String __name__ = "check-primary-storage-consistency";

    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    private final SharedBlockHypervisorBackend backend;

    CheckPrimaryStorageConsistencyFlow(SharedBlockGroupPrimaryStorageBase self, SharedBlockHypervisorBackend backend) {
        this.primaryStorage = self;
        this.backend = backend;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The trigger is given twice, in the second and fourth slots, and the backup array is
        // empty.
        backend.checkPrimaryStorageConsistency(new CheckPrimaryStorageConsistencyCompletion(this, trigger,
                new AsyncBackup[0], trigger, data));
    }
}
