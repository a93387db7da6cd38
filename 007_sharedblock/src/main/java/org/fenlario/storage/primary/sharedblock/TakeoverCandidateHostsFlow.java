/*
 * A workflow step with no rollback that, for a takeover that is not a dry run, calls
 * SharedBlockGroupPrimaryStorageBase.takeoverOnCandidateHosts. It passes that method the candidate
 * host uuids as an iterator, the backend, a new empty list, and a TakeoverCandidateHostsCompletion
 * bound to this step's trigger. That completion then advances or fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg;

class TakeoverCandidateHostsFlow extends NoRollbackFlow {
    String __name__ = "takeover-on-candidate-hosts";

    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    private final APITakeoverPrimaryStorageMsg msg;
    /**
     * Only an iterator over this list is used, and a fresh one is taken on each run.
     */
    private final List candidateHostUuids;
    private final SharedBlockHypervisorBackend backend;

    TakeoverCandidateHostsFlow(
            SharedBlockGroupPrimaryStorageBase self,
            APITakeoverPrimaryStorageMsg msg,
            List candidateHostUuids,
            SharedBlockHypervisorBackend backend) {
        this.primaryStorage = self;
        this.msg = msg;
        this.candidateHostUuids = candidateHostUuids;
        this.backend = backend;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A dry run skips the takeover and goes straight to the next step.
        if (msg.isDryRun()) {
            trigger.next();
            return;
        }
        SharedBlockGroupPrimaryStorageBase.takeoverOnCandidateHosts(primaryStorage, candidateHostUuids.iterator(), backend,
                new TakeoverCandidateHostsCompletion(this, trigger, new AsyncBackup[0], trigger), new ArrayList<>());
    }
}
