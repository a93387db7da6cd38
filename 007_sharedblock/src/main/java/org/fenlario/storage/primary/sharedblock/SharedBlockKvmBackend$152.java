/*
 * Flow step that asks one host, finalHost, to shrink a snapshot on shared block storage. It builds
 * a ShrinkSnapshotCmd from the snapshot's install path and its primary storage UUID, sent as
 * vgUuid, and posts it to that host's /sharedblock/snapshot/shrink path. run() returns before the
 * step ends; the callback writes the sizes into the shared ShrinkResult and then calls next or
 * fail on the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;

class SharedBlockKvmBackend$152 extends NoRollbackFlow {

    String __name__;

    public void run(FlowTrigger trigger, Map data){
        SharedBlockKvmCommands.ShrinkSnapshotCmd scmd = new SharedBlockKvmCommands.ShrinkSnapshotCmd();
        scmd.installPath = snapshotVO.getPrimaryStorageInstallPath();
        scmd.vgUuid = snapshotVO.getPrimaryStorageUuid();
        // The callback reports the outcome to this flow's trigger.
        backend.new Do(finalHost).go("/sharedblock/snapshot/shrink", scmd, SharedBlockKvmCommands.ShrinkSnapshotRsp.class, new SharedBlockKvmBackend$152$1(this, trigger, new AsyncBackup[]{}, snapshotVO, result, volumeVO, trigger));
    }

    private final VolumeSnapshotVO snapshotVO;
    private final String finalHost;
    /**
     * Shared with the callback, which writes the old size, new size and their difference into it.
     */
    private final ShrinkResult result;
    private final VolumeVO volumeVO;

    SharedBlockKvmBackend$152(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshotVO, String finalHost, ShrinkResult result, VolumeVO volumeVO) {
        this.backend = backend;
        this.snapshotVO = snapshotVO;
        this.finalHost = finalHost;
        this.result = result;
        this.volumeVO = volumeVO;
        __name__ = String.format("shrink-volume-snapshot-%s", snapshotVO.getUuid());
    }

    final SharedBlockKvmBackend backend;
}
