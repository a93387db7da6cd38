/*
 * Completion for the shrink-snapshot call that SharedBlockKvmBackend$80 sends to a host. success
 * and fail set the thread context, then pass a closure to the async backup advice. That chain
 * leads through the single-call advice to success_aroundBody0 or fail_aroundBody4. On success, a
 * size change updates the stored snapshot size and asks the primary storage to release the freed
 * bytes; on failure the error is only logged. Both paths end in trigger.next, so a failed shrink
 * never fails the enclosing flow.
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
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.ShrinkSnapshotRsp;

class SharedBlockKvmBackend$80$1 extends ReturnValueCompletion<ShrinkSnapshotRsp> {
    SharedBlockKvmBackend$80$1(SharedBlockKvmBackend$80 flow, AsyncBackup backup, AsyncBackup[] backups, VolumeSnapshotVO snapshotVO, VolumeVO volumeVO, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.snapshotVO = snapshotVO;
        this.volumeVO = volumeVO;
        this.trigger = trigger;
        // The instance goes to the thread-context advice only after every field is set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ShrinkSnapshotRsp reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async backup advice wraps the single-call guard, which wraps the actual body
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$80$1$AjcClosure3(new Object[]{this, reply}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$80$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$80$1 self, ShrinkSnapshotRsp reply) {
        SharedBlockKvmBackend.logger.debug(String.format("successfully shrink sblk snapshot[%s] from %s to %s ",
                self.snapshotVO.getPrimaryStorageInstallPath(), reply.oldSize, reply.size));

        // Both sizes come from the host's reply. Example: oldSize 10 GiB and size 6 GiB give a
        // delta of 4 GiB to release. A delta of zero skips the database write and the release
        // message.
        long deltaSize = reply.oldSize - reply.size;
        if (deltaSize != 0) {
            // update snapshot and release delta size
            self.snapshotVO.setSize(reply.size);
            self.flow.backend.dbf.update(self.snapshotVO);
            SharedBlockKvmBackend.logger.debug(String.format("after shrink sblk snapshot, release snapshot size[%s] on primary storage[%s] for volume[uuid:%s]",
                    deltaSize, self.volumeVO.getPrimaryStorageUuid(), self.volumeVO.getUuid()));

            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setPrimaryStorageUuid(self.volumeVO.getPrimaryStorageUuid());
            rmsg.setDiskSize(deltaSize);
            rmsg.setNoOverProvisioning(true);
            // The message is routed to the primary storage service for this primary storage uuid.
            // send is given no callback here, so the flow goes on without learning the result of
            // the release.
            self.flow.backend.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", self.volumeVO.getPrimaryStorageUuid());
            self.flow.backend.bus.send(rmsg);
        }
        // Reached whether or not the size changed.
        self.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$80$1 self, ShrinkSnapshotRsp reply) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$80$1$AjcClosure1(new Object[]{self, reply}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$80$1 self, ErrorCode errorCode) {
        // %n puts the readable error details on their own line after the install path.
        SharedBlockKvmBackend.logger.warn(String.format("shrink sblk snapshot[%s] failed:%n%s", self.snapshotVO.getPrimaryStorageInstallPath(), errorCode.getReadableDetails()));
        // ignore error
        self.trigger.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$80$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$80$1$AjcClosure5(new Object[]{self, errorCode}));
    }

    private final VolumeSnapshotVO snapshotVO;
    private final VolumeVO volumeVO;
    private final FlowTrigger trigger;

    final SharedBlockKvmBackend$80 flow;
}
