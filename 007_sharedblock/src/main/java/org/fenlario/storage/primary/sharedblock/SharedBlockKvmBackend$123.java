/*
 * No-rollback flow step that asks the backend, through access$31, to act on the stored
 * shared-block volumes for the destination host with the NULL lvmlockd locking type and a true
 * flag, then resumes the flow through the nested completion.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class SharedBlockKvmBackend$123
extends NoRollbackFlow {
    private final List sharedBlockVolumes;
    private final String destHostUuid;
    private final FutureCompletion completion;
    final SharedBlockKvmBackend backend;

    SharedBlockKvmBackend$123(SharedBlockKvmBackend sharedBlockKvmBackend, List sharedBlockVolumes, String string, FutureCompletion futureCompletion) {
        this.backend = sharedBlockKvmBackend;
        this.sharedBlockVolumes = sharedBlockVolumes;
        this.destHostUuid = string;
        this.completion = futureCompletion;
    }

    public void run(FlowTrigger flowTrigger, Map data) {
        // The FutureCompletion is passed only as the new completion's async backup, with an empty
        // extra-backup array; progress of the chain comes from the flow trigger.
        SharedBlockKvmBackend.access$31(this.backend, this.sharedBlockVolumes, this.destHostUuid, LvmlockdLockingType.NULL, true, new SharedBlockKvmBackend$123$1(this, this.completion, new AsyncBackup[0], flowTrigger));
    }
}
