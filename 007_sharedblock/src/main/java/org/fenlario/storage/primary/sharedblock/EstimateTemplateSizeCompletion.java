/*
 * Turns an estimate-template-size response into an EstimateVolumeTemplateSizeOnPrimaryStorageReply
 * for the caller's completion, or forwards the error. Each of success and fail first calls
 * SetThreadContextAspect before advice. It then passes a closure to AsyncBackupAspect around
 * advice. That closure calls successWithAspect or failWithAspect, which passes a second closure to
 * CompletionSingleCallAspect. The second closure finally reaches notifySuccess or notifyFail.
 * Every closure is built from an array holding this instance at index 0 and the response or error
 * at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.sharedblock.SharedBlockKvmCommands.EstimateTemplateSizeRsp;

class EstimateTemplateSizeCompletion extends ReturnValueCompletion<EstimateTemplateSizeRsp> {

    final SharedBlockKvmBackend backend;
    /**
     * Caller's completion, declared without a type argument; notifySuccess hands it the built
     * reply and notifyFail hands it the error code unchanged.
     */
    private final ReturnValueCompletion completion;

    EstimateTemplateSizeCompletion(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs after both fields are assigned, so the HasThreadContextAspect advice sees a fully
        // built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(EstimateTemplateSizeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure classes read the response back from state[1] and the completion from
        // args[0], so this element order must not change.
        Object[] args = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new EstimateTemplateSizeCompletionSuccessWithAspectClosure(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new EstimateTemplateSizeCompletionFailWithAspectClosure(args));
    }

    static final void notifySuccess(EstimateTemplateSizeCompletion self, EstimateTemplateSizeRsp rsp) {
        EstimateVolumeTemplateSizeOnPrimaryStorageReply reply = new EstimateVolumeTemplateSizeOnPrimaryStorageReply();
        // Both sizes are copied as received, with no check or conversion.
        reply.setActualSize(rsp.actualSize);
        reply.setSize(rsp.size);
        self.completion.success(reply);
    }

    // runs notifySuccess through the single-call guard of the completion
    static final void successWithAspect(EstimateTemplateSizeCompletion target, EstimateTemplateSizeRsp rsp) {
        Object[] args = new Object[]{target, rsp};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target,
                new EstimateTemplateSizeCompletionNotifySuccessClosure(args));
    }

    static final void notifyFail(EstimateTemplateSizeCompletion self, ErrorCode errorCode) {
        // Unlike GetBatchVolumeSizeCompletion, nothing is logged here before the failure is passed
        // on.
        self.completion.fail(errorCode);
    }

    // runs notifyFail through the single-call guard of the completion
    static final void failWithAspect(EstimateTemplateSizeCompletion target, ErrorCode code) {
        Object[] args = new Object[]{target, code};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target,
                new EstimateTemplateSizeCompletionNotifyFailClosure(args));
    }

}
