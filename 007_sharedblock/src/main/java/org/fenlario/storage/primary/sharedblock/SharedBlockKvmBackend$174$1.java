/*
 * First step of the block-commit flow. It packs the host, the volume and the source and
 * destination snapshots into a BlockCommitStruct and passes it to a backend helper. The flow moves
 * on only through the completion built here.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

class SharedBlockKvmBackend$174$1 extends NoRollbackFlow {
    SharedBlockKvmBackend$174$1(SharedBlockKvmBackend$174 parent, String hostUuid,
            CommitVolumeSnapshotOnPrimaryStorageMsg msg) {
        outer = parent;
        this.hostUuid = hostUuid;
        this.msg = msg;
        super();
    }

    String __name__ = "before-block-commit";

    final SharedBlockKvmBackend$174 outer;
    
    private final String hostUuid;
    
    private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

    public void run(final FlowTrigger trigger, Map data) {
        // The leading false and the children install paths are passed to the struct as given; no
        // paths are converted in this step.
        SharedBlockKvmBackend.BlockCommitStruct s = new SharedBlockKvmBackend.BlockCommitStruct(false, hostUuid,
                msg.getVolume(), msg.getSrcSnapshot(), msg.getDstSnapshot(), msg.getSrcChildrenInstallPathInDb());
        
        // run returns without touching the trigger; the flow waits until the completion created
        // here calls next or fail.
        SharedBlockKvmBackend._access$38(SharedBlockKvmBackend$174._access$0(outer), s,
                new SharedBlockKvmBackend$174$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
