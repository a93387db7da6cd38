/*
 * Flow step without rollback that asks the host doHostUuid to shrink one snapshot. run goes
 * straight to next when the SHRINK_SNAPSHOT global setting is off or the snapshot is a full
 * snapshot. Otherwise it sends a ShrinkSnapshotCmd through the backend's Do, and
 * SharedBlockKvmBackend$80$1 handles the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotCmd;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotRsp;

class SharedBlockKvmBackend$80 extends NoRollbackFlow {
    String __name__ ;

    SharedBlockKvmBackend$80(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshotVO, String doHostUuid, VolumeVO volumeVO) {
        this.backend = backend;
        this.snapshotVO = snapshotVO;
        this.doHostUuid = doHostUuid;
        this.volumeVO = volumeVO;
        // snapshotVO must be non-null here because getUuid is called; a uuid of abc gives the name
        // "shrink-snapShot-abc".
        __name__ = String.format("shrink-snapShot-%s", snapshotVO.getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        boolean shrinkEnabled = SharedBlockGlobalConfig.SHRINK_SNAPSHOT.value(Boolean.class);
        // Both skip cases call next and return, so no command reaches the host and the stored
        // snapshot size stays the same.
        if (!shrinkEnabled || snapshotVO.isFullSnapshot()) {
            trigger.next();
            return;
        }

        ShrinkSnapshotCmd scmd = new ShrinkSnapshotCmd();
        scmd.installPath = snapshotVO.getPrimaryStorageInstallPath();
        // vgUuid is filled with the snapshot's primary storage uuid.
        scmd.vgUuid = snapshotVO.getPrimaryStorageUuid();

        // The Do is an inner instance bound to this backend and aimed at doHostUuid.
        SharedBlockKvmBackend.Do d = backend.new Do(doHostUuid);
        d.go("/sharedblock/snapshot/shrink", scmd,
                ShrinkSnapshotRsp.class,
                new SharedBlockKvmBackend$80$1(this, trigger, new AsyncBackup[0], snapshotVO, volumeVO, trigger));
    }

    final SharedBlockKvmBackend backend;

    private final VolumeSnapshotVO snapshotVO;
    private final String doHostUuid;
    private final VolumeVO volumeVO;
}
