/*
 * Answers a DeleteVolumeOnPrimaryStorageMsg on the bus on both success and failure of the delete.
 * success and fail each set the thread context first. Each then passes through AsyncBackupAspect
 * advice and CompletionSingleCallAspect advice, via the numbered closures, before reaching
 * success_aroundBody0 or fail_aroundBody4. If the failure is not volume-in-use, it schedules a
 * SharedBlockDeleteVolumeGC and still replies without an error.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HypervisorType;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;
import org.fenlario.storage.volume.VolumeErrors;

class SharedBlockGroupPrimaryStorageBase$9 extends ReturnValueCompletion<DeleteVolumeOnPrimaryStorageReply> {
    /**
     * Storage base whose bus sends the reply and whose self gives the storage uuid for the GC job.
     */
    final SharedBlockGroupPrimaryStorageBase base;
    private final DeleteVolumeOnPrimaryStorageMsg msg;
    /**
     * Hypervisor type, stored on the GC job in its string form.
     */
    private final HypervisorType type;

    SharedBlockGroupPrimaryStorageBase$9(SharedBlockGroupPrimaryStorageBase base, AsyncBackup backup,
            AsyncBackup[] backups, DeleteVolumeOnPrimaryStorageMsg msg, HypervisorType type) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        this.type = type;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(DeleteVolumeOnPrimaryStorageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // Success path: AjcClosure3 calls success_aroundBody2, which adds single-call advice and
        // reaches success_aroundBody0 through AjcClosure1.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockGroupPrimaryStorageBase$9$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Failure path: AjcClosure7 calls fail_aroundBody6, which adds single-call advice and
        // reaches fail_aroundBody4 through AjcClosure5.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockGroupPrimaryStorageBase$9$AjcClosure7(args));
    }

    static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$9 completion,
            DeleteVolumeOnPrimaryStorageReply reply) {
        SharedBlockGroupPrimaryStorageBase.logger.debug(String.format("successfully delete volume[uuid:%s]", completion.msg.getVolume().getUuid()));
        // Forwards the backend's reply unchanged as the answer to msg.
        completion.base.bus.reply(completion.msg, reply);
    }

    static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$9 completion,
            DeleteVolumeOnPrimaryStorageReply reply) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new SharedBlockGroupPrimaryStorageBase$9$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$9 completion, ErrorCode errorCode) {
        DeleteVolumeOnPrimaryStorageReply reply = new DeleteVolumeOnPrimaryStorageReply();

        // A volume in use is not queued for GC. The reply carries the original error, so the
        // caller sees the failure.
        if (errorCode.isError(VolumeErrors.VOLUME_IN_USE)) {
            SharedBlockGroupPrimaryStorageBase.logger.debug(String.format("can't delete volume[uuid:%s] right now, skip this GC job because it's in use", completion.msg.getVolume().getUuid()));
            reply.setError(errorCode);
            completion.base.bus.reply(completion.msg, reply);
            return;
        }

        SharedBlockGroupPrimaryStorageBase.logger.debug(String.format("can't delete volume[uuid:%s] right now, add a GC job", completion.msg.getVolume().getUuid()));
        SharedBlockDeleteVolumeGC gc = new SharedBlockDeleteVolumeGC();
        // Built from the storage uuid and the install path, so repeated failures for one volume
        // give the same name. For example, storage ps1 and path /vg/v1 give
        // gc-shared-block-ps1-volume-/vg/v1.
        gc.NAME = String.format("gc-shared-block-%s-volume-%s", completion.base.self.getUuid(), completion.msg.getVolume().getInstallPath());
        gc.primaryStorageUuid = completion.base.self.getUuid();
        gc.hypervisorType = completion.type.toString();
        gc.volume = completion.msg.getVolume();
        // The delay comes from GC_INTERVAL, read as a Long and taken in seconds.
        gc.deduplicateSubmit(SharedBlockGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
        // No error is set on this reply, so the caller is told the delete succeeded while the
        // actual removal waits for the GC job.
        completion.base.bus.reply(completion.msg, reply);
    }

    static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$9 completion, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = code;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new SharedBlockGroupPrimaryStorageBase$9$AjcClosure5(args));
    }
}
