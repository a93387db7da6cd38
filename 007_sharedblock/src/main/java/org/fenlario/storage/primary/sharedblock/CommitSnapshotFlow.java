/*
 * One step of the snapshot commit flow: it passes the message and the snapshot install path held
 * by the shared outer object to access$7. It then leaves advancing or failing the flow to the
 * completion it creates.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class CommitSnapshotFlow extends NoRollbackFlow {
    /**
     * CreateEncryptedTemplateFlowCompletion overwrites volumeSnapshotInstallPath on an object of
     * this same type, so when both steps share one instance, the path committed here depends on
     * whether that step ran first.
     */
    final SharedBlockImageStoreKvmBackend$5 outer;
    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    String __name__ = "commit-snapshot-to-local-image-registry";

    CommitSnapshotFlow(SharedBlockImageStoreKvmBackend$5 outer, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockImageStoreKvmBackend.access$7(outer.this$0, msg, outer.volumeSnapshotInstallPath,
                new CommitSnapshotFlowCompletion(this, trigger, new AsyncBackup[0], trigger));
    }
}
