/*
 * Turns a batch volume-size response into a BatchSyncVolumeSizeOnPrimaryStorageReply for the
 * caller's completion, or logs and forwards the error. Each of success and fail first calls
 * SetThreadContextAspect before advice. It then passes a closure to AsyncBackupAspect around
 * advice. That closure calls successWithAspect or failWithAspect, which passes a second closure to
 * CompletionSingleCallAspect. The second closure finally reaches notifySuccess or notifyFail. The
 * command sent is kept so that a failure can name its vgUuid in the log.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetBatchVolumeSizeCmd;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetBatchVolumeSizeRsp;

class GetBatchVolumeSizeCompletion extends ReturnValueCompletion<GetBatchVolumeSizeRsp> {

    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;
    /**
     * Only read in notifyFail, for the vgUuid in the warning.
     */
    private final GetBatchVolumeSizeCmd cmd;

    GetBatchVolumeSizeCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, GetBatchVolumeSizeCmd cmd) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        this.cmd = cmd;
        // Runs after all three fields are assigned, so the HasThreadContextAspect advice sees a
        // fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(GetBatchVolumeSizeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure classes take the completion from args[0] and the response from state[1], so
        // the array must keep this order.
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new GetBatchVolumeSizeCompletionSuccessWithAspectClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new GetBatchVolumeSizeCompletionFailWithAspectClosure(args));
    }

    static final void notifySuccess(GetBatchVolumeSizeCompletion self, GetBatchVolumeSizeRsp rsp) {
        BatchSyncVolumeSizeOnPrimaryStorageReply reply = new BatchSyncVolumeSizeOnPrimaryStorageReply();
        // The actualSizes taken from the response are set on the reply as they are, without any
        // checking.
        reply.setActualSizes(rsp.actualSizes);
        self.completion.success(reply);
    }

    // runs notifySuccess through the single-call guard of the completion
    static final void successWithAspect(GetBatchVolumeSizeCompletion target, GetBatchVolumeSizeRsp rsp) {
        Object[] args = new Object[]{target, rsp};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target,
                new GetBatchVolumeSizeCompletionNotifySuccessClosure(args));
    }

    static final void notifyFail(GetBatchVolumeSizeCompletion self, ErrorCode errorCode) {
        // Calls errorCode.getDescription before forwarding, so a null errorCode would throw here,
        // and the caller's completion would then never be told.
        SharedBlockKvmBackend.logger.warn(String.format("Get sblk primary storage [uuid: %s] volume size fail, the reason is as followed : %s", self.cmd.vgUuid, errorCode.getDescription()));
        self.completion.fail(errorCode);
    }

    // runs notifyFail through the single-call guard of the completion
    static final void failWithAspect(GetBatchVolumeSizeCompletion target, ErrorCode code) {
        Object[] args = new Object[]{target, code};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target,
                new GetBatchVolumeSizeCompletionNotifyFailClosure(args));
    }

}
