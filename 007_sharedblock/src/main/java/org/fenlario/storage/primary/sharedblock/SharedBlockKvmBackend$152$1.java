/*
 * Handles the host's reply to the shrink command sent by SharedBlockKvmBackend$152 and ends that
 * flow step either way. On success the reply's sizes go into the ShrinkResult it shares with the
 * flow. Only a nonzero difference causes a ReleasePrimaryStorageSpaceMsg, addressed to the
 * storage.primary service by the volume's primary storage UUID. On failure the host's error fails
 * the flow unchanged. Each public entry runs the thread-context aspect and then the async-backup
 * aspect; the inner bodies then pass through the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.snapshot.ShrinkResult;
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;

/**
 * Callback for the shrink command. It records the old and new size, gives back the freed space,
 * then moves the flow on.
 */
class SharedBlockKvmBackend$152$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ShrinkSnapshotRsp> {
    final SharedBlockKvmBackend$152 outer;
    private final VolumeSnapshotVO snapshotVO;
    /**
     * The same ShrinkResult object the flow was built with, so values written here are visible to
     * whoever holds it after the flow ends.
     */
    private final ShrinkResult result;
    private final VolumeVO volumeVO;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$152$1(SharedBlockKvmBackend$152 outer, AsyncBackup parent, AsyncBackup[] children, VolumeSnapshotVO snapshotVO, ShrinkResult result, VolumeVO volumeVO, FlowTrigger trigger) {
        super(parent, children);
        this.outer = outer;
        this.snapshotVO = snapshotVO;
        this.result = result;
        this.volumeVO = volumeVO;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ShrinkSnapshotRsp reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$152$1$AjcClosure3(new Object[]{this, reply}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$152$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // actual body of success(), reached through the aspect closures
    static final void success_aroundBody0(SharedBlockKvmBackend$152$1 self, SharedBlockKvmCommands.ShrinkSnapshotRsp reply) {
        SharedBlockKvmBackend.logger.debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ", self.snapshotVO.getUuid(),
                reply.oldSize, reply.size));
        self.result.setOldSize(reply.oldSize);
        self.result.setSize(reply.size);
        // Example: oldSize 100 and size 60 give a delta of 40, the amount released below; equal
        // sizes give 0.
        self.result.setDeltaSize(reply.oldSize - reply.size);

        // With a delta of 0 the shrink freed nothing, so no release message is built or sent.
        if (self.result.getDeltaSize() != 0) {
            SharedBlockKvmBackend.logger.debug(String.format("after shrink sblk snapshot, release snapshot size[%s] on primary storage[%s]" +
                            " for volume[uuid:%s]", self.result.getDeltaSize(), self.volumeVO.getPrimaryStorageUuid(),
                    self.volumeVO.getUuid()));
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setPrimaryStorageUuid(self.volumeVO.getPrimaryStorageUuid());
            rmsg.setDiskSize(self.result.getDeltaSize());
            rmsg.setNoOverProvisioning(true);
            // The message is addressed by the volume's primary storage UUID under the
            // storage.primary service before it is sent.
            self.outer.backend.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", self.volumeVO.getPrimaryStorageUuid());
            // No reply is awaited here: trigger.next() runs as soon as the send call returns.
            self.outer.backend.bus.send(rmsg);
        }

        // The chain's done handler answers the caller with its reply, which carries result.
        self.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$152$1 self, SharedBlockKvmCommands.ShrinkSnapshotRsp reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$152$1$AjcClosure1(new Object[]{self, reply}));
    }

    // actual body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(SharedBlockKvmBackend$152$1 self, ErrorCode errorCode) {
        // A failed shrink goes straight to the flow; result keeps whatever values it held before.
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$152$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$152$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
