/*
 * Turns a single volume-size response into a SyncVolumeSizeOnPrimaryStorageReply for the caller's
 * completion, or forwards the error unchanged. Each of success and fail first calls
 * SetThreadContextAspect before advice. It then passes a closure to AsyncBackupAspect around
 * advice. That closure calls successWithAspect or failWithAspect, which passes a second closure to
 * CompletionSingleCallAspect. The second closure finally reaches notifySuccess or notifyFail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.GetVolumeSizeRsp;

class GetVolumeSizeCompletion extends ReturnValueCompletion<GetVolumeSizeRsp> {

    final SharedBlockKvmBackend backend;
    /**
     * Caller's completion, declared without a type argument; it receives the built reply or the
     * error code.
     */
    private final ReturnValueCompletion completion;

    GetVolumeSizeCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs after both fields are assigned, so the HasThreadContextAspect advice sees a fully
        // built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(GetVolumeSizeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure classes read the completion from args[0] and the response from state[1], so
        // this element order must stay.
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new GetVolumeSizeCompletionSuccessWithAspectClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new GetVolumeSizeCompletionFailWithAspectClosure(args));
    }

    static final void notifySuccess(GetVolumeSizeCompletion self, GetVolumeSizeRsp rsp) {
        SyncVolumeSizeOnPrimaryStorageReply reply = new SyncVolumeSizeOnPrimaryStorageReply();
        // The reply carries both actualSize and size from the response, with no checking or
        // conversion.
        reply.setActualSize(rsp.actualSize);
        reply.setSize(rsp.size);
        self.completion.success(reply);
    }

    // runs notifySuccess through the single-call guard of the completion
    static final void successWithAspect(GetVolumeSizeCompletion target, GetVolumeSizeRsp rsp) {
        Object[] args = new Object[]{target, rsp};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target,
                new GetVolumeSizeCompletionNotifySuccessClosure(args));
    }

    static final void notifyFail(GetVolumeSizeCompletion self, ErrorCode errorCode) {
        // The error code is forwarded with nothing logged, as in EstimateTemplateSizeCompletion.
        self.completion.fail(errorCode);
    }

    // runs notifyFail through the single-call guard of the completion
    static final void failWithAspect(GetVolumeSizeCompletion target, ErrorCode code) {
        Object[] args = new Object[]{target, code};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target,
                new GetVolumeSizeCompletionNotifyFailClosure(args));
    }

}
