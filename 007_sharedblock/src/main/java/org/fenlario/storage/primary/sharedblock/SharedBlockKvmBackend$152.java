package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;

/**
 * Flow that sends a shrink request for one snapshot to finalHost only.
 */
class SharedBlockKvmBackend$152 extends NoRollbackFlow {

    String __name__;

    public void run(FlowTrigger trigger, Map data){
        SharedBlockKvmCommands.ShrinkSnapshotCmd scmd = new SharedBlockKvmCommands.ShrinkSnapshotCmd();
        // The agent is given the snapshot's install path, and the snapshot's primary storage uuid
        // as the volume group uuid.
        scmd.installPath = snapshotVO.getPrimaryStorageInstallPath();
        scmd.vgUuid = snapshotVO.getPrimaryStorageUuid();
        // The callback, not this flow, reports the outcome to completion.
        backend.new Do(finalHost).go("/sharedblock/snapshot/shrink", scmd, SharedBlockKvmCommands.ShrinkSnapshotRsp.class, new SharedBlockKvmBackend$152$1(this, completion, new AsyncBackup[]{}, snapshotVO, result, volumeVO, completion, shrinkReply));
    }

    private final VolumeSnapshotVO snapshotVO;
    private final String finalHost;
    private final ReturnValueCompletion completion;
    private final ShrinkResult result;
    private final VolumeVO volumeVO;
    private final ShrinkVolumeSnapshotOnPrimaryStorageReply shrinkReply;

    SharedBlockKvmBackend$152(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshotVO, String finalHost, ReturnValueCompletion completion, ShrinkResult result, VolumeVO volumeVO, ShrinkVolumeSnapshotOnPrimaryStorageReply shrinkReply) {
        this.backend = backend;
        this.snapshotVO = snapshotVO;
        this.finalHost = finalHost;
        this.completion = completion;
        this.result = result;
        this.volumeVO = volumeVO;
        this.shrinkReply = shrinkReply;
        __name__ = String.format("shrink-volume-snapshot-%s", snapshotVO.getUuid());
    }

    final SharedBlockKvmBackend backend;
}
