/*
 * Handles the reply to a shared-block snapshot shrink, and advances the surrounding flow in both
 * outcomes. On success it logs the old and new sizes. If they differ, it stores the new size on
 * the snapshot record and sends a ReleasePrimaryStorageSpaceMsg for the difference to the primary
 * storage service, routed by the volume's primary storage UUID. On failure it logs a warning with
 * the readable error details.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotRsp;

class SharedBlockKvmBackend$92$1 extends ReturnValueCompletion<ShrinkSnapshotRsp> {
    private final VolumeSnapshotVO snapshotVO;
    private final VolumeVO volumeVO;
    private final FlowTrigger trigger;
    final SharedBlockKvmBackend$92 outer;

    SharedBlockKvmBackend$92$1(SharedBlockKvmBackend$92 outer, AsyncBackup backup, AsyncBackup[] backups, VolumeSnapshotVO snapshotVO, VolumeVO volumeVO, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.snapshotVO = snapshotVO;
        this.volumeVO = volumeVO;
        this.trigger = trigger;
    }

    @Override
    public void success(ShrinkSnapshotRsp reply) {
        SharedBlockKvmBackend._access$1().debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ",
                snapshotVO.getPrimaryStorageInstallPath(), reply.oldSize, reply.size));
        // Example: oldSize 10240 and size 4096 give a delta of 6144. The snapshot size is then set
        // to 4096 and 6144 is released. Equal sizes skip both the update and the message.
        long delta = reply.oldSize - reply.size;
        if (delta != 0) {
            snapshotVO.setSize(reply.size);
            SharedBlockKvmBackend._access$10(outer.backend).update(snapshotVO);

            SharedBlockKvmBackend._access$1().debug(String.format("after shrink sblk snapshot, release snapshot size[%s] on primary storage[%s] for volume[uuid:%s]", delta, volumeVO.getPrimaryStorageUuid(), volumeVO.getUuid()));
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setPrimaryStorageUuid(volumeVO.getPrimaryStorageUuid());
            rmsg.setDiskSize(delta);
            rmsg.setNoOverProvisioning(true);
            outer.backend.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", volumeVO.getPrimaryStorageUuid());
            outer.backend.bus.send(rmsg);
        }
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SharedBlockKvmBackend._access$1().warn(String.format("shrink sblk snapshot[%s] failed:%n%s", snapshotVO.getPrimaryStorageInstallPath(), errorCode.getReadableDetails()));
        // A failed shrink still calls next(), so the flow goes on and the snapshot keeps its
        // recorded size.
        trigger.next();
    }
}
