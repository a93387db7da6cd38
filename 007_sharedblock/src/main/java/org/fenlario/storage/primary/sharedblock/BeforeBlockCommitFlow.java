/*
 * Runs a no-rollback workflow step that asks the shared-block backend for a block commit. The
 * commit goes from the message's source snapshot into its destination snapshot, on the host given
 * to the constructor. BeforeBlockCommitCompletion then continues or fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

class BeforeBlockCommitFlow extends NoRollbackFlow {
    String __name__ = "before-block-commit";

    final BlockCommitFlowBuilder outer;
    private final String hostUuid;
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

    BeforeBlockCommitFlow(BlockCommitFlowBuilder outer, String hostUuid, CommitVolumeSnapshotOnPrimaryStorageMsg msg) {
        super();
        this.outer = outer;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The leading false is the struct's first field; every other field comes straight from the
        // commit message or the stored hostUuid.
        SharedBlockKvmBackend.BlockCommitStruct r = new SharedBlockKvmBackend
                .BlockCommitStruct(false, hostUuid, msg.getVolume(), msg.getSrcSnapshot(), msg.getDstSnapshot(), msg.getSrcChildrenInstallPathInDb());

        // The trigger is passed twice, once as the completion's async backup and once as the
        // FlowTrigger it advances or fails.
        outer.backend.doBeforeBlockCommit(r, new BeforeBlockCommitCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
