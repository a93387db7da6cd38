/*
 * Reports one agent response from a volume-size step back to a WhileCompletion. On success the
 * current item is marked done; on failure the error is recorded and the loop is ended. Each
 * callback passes through two layers of around advice before its body runs. success() hands the
 * AsyncBackup aspect a closure that calls successSingleCall, which hands the single-call aspect a
 * closure that calls successBody. fail() follows the same path through failSingleCall to failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class ApplyNewVolumeSizeCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    /**
     * Loop completion that this response is reported to; it is the only state the bodies use.
     */
    private final WhileCompletion whileCompletion;
    ApplyNewVolumeSizeCompletion(AsyncBackup backup, WhileCompletion whileCompletion) {
        super(backup);
        this.whileCompletion = whileCompletion;
        // Applies the thread-context aspect to the finished instance, so the callbacks below can
        // restore that context before they run.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        // Thread context is set before the AsyncBackup advice runs, so the whole advice chain sees
        // it; Closure3 continues to successSingleCall.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ApplyNewVolumeSizeCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same order as success(): context first, then AsyncBackup advice, whose Closure7
        // continues to failSingleCall.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ApplyNewVolumeSizeCompletionAjcClosure7(args));
    }

    /**
     * Last step of the success path: marks only the current loop item finished, leaving the loop
     * to continue with other items.
     */
    static final void successBody(ApplyNewVolumeSizeCompletion completion, SharedBlockKvmCommands.AgentRsp rsp) {
        completion.whileCompletion.done();
    }

    /**
     * Second advice layer: runs the single-call aspect around successBody through Closure1,
     * packing the completion and response at indexes 0 and 1.
     */
    static final void successSingleCall(ApplyNewVolumeSizeCompletion completion, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ApplyNewVolumeSizeCompletionAjcClosure1(args));
    }

    /**
     * The error is added before allDone is called, so whatever allDone triggers already sees it in
     * the collected errors.
     */
    static final void failBody(ApplyNewVolumeSizeCompletion completion, ErrorCode errorCode) {
        completion.whileCompletion.addError(errorCode);
        completion.whileCompletion.allDone();
    }

    /**
     * Second advice layer for failure: runs the single-call aspect around failBody through
     * Closure5, with the error code at index 1.
     */
    static final void failSingleCall(ApplyNewVolumeSizeCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ApplyNewVolumeSizeCompletionAjcClosure5(args));
    }
}
