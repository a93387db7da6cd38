/*
 * Completion for a shrink-snapshot command on shared-block storage. On success it stores the old
 * size, the new size and their difference on the ShrinkResult, asks the primary storage to release
 * that difference when it is nonzero, and then succeeds the outer completion with the prepared
 * reply. On failure it only forwards the error. The release message is sent without a reply
 * callback, so the outer completion is answered without waiting for it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class SharedBlockKvmBackend$162$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ShrinkSnapshotRsp> {
    private static final CLogger logger = Utils.getLogger(SharedBlockKvmBackend.class);

    final SharedBlockKvmBackend$162 outer;
    private final VolumeSnapshotVO snapshotVO;
    private final ShrinkResult result;
    private final VolumeVO volumeVO;
    private final ReturnValueCompletion completion;
    private final ShrinkVolumeSnapshotOnPrimaryStorageReply sreply;

    SharedBlockKvmBackend$162$1(SharedBlockKvmBackend$162 outer, AsyncBackup backup, AsyncBackup[] backups,
            VolumeSnapshotVO snapshotVO, ShrinkResult result, VolumeVO volumeVO, ReturnValueCompletion completion,
            ShrinkVolumeSnapshotOnPrimaryStorageReply sreply) {
        super(backup, backups);
        this.outer = outer;
        this.snapshotVO = snapshotVO;
        this.result = result;
        this.volumeVO = volumeVO;
        this.completion = completion;
        this.sreply = sreply;
    }

    @Override
    public void success(SharedBlockKvmCommands.ShrinkSnapshotRsp reply) {
        
        logger.debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ", snapshotVO.getUuid(), reply.oldSize, reply.size));
        // in case of the snapshot size was shrink, update the snapshot size,
        // and release the spare capacity to primary storage if needed
        result.setOldSize(reply.oldSize);
        result.setSize(reply.size);
        // The delta is the old size minus the new size. For example, an oldSize of 10 GiB and a
        // size of 6 GiB give 4 GiB to release, while equal sizes give 0 and skip the release.
        result.setDeltaSize(reply.oldSize - reply.size);
    
        if (result.getDeltaSize() != 0){
            logger.debug(String.format("after shrink sblk snapshot, release snapshot size[%s] on primary storage[%s] for volume[uuid:%s]",
                    result.getDeltaSize(), volumeVO.getPrimaryStorageUuid(), volumeVO.getUuid()));
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setPrimaryStorageUuid(volumeVO.getPrimaryStorageUuid());
            // release diff size of new snapshot and old snapshot
            rmsg.setDiskSize(result.getDeltaSize());
            rmsg.setNoOverProvisioning(true);
            // Routes the message to the storage.primary service instance that handles this primary
            // storage uuid; this must happen before send.
            outer.backend.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", volumeVO.getPrimaryStorageUuid());
            outer.backend.bus.send(rmsg);
        }
    
        // Answers with the sreply captured at construction, not with the agent response, whether
        // or not a release was sent.
        completion.success(sreply);
        
    }

    @Override
    public void fail(ErrorCode errorCode) {
        completion.fail(errorCode);
    }
}
