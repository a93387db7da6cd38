/*
 * Completion for an agent call that drives a flow trigger. Both success and fail set the thread
 * context first, then pass through two layers of around advice before they reach the trigger.
 * Success goes through AsyncBackupAspect with AjcClosure3 into successCompletion, which wraps
 * successNext with AjcClosure1 in CompletionSingleCallAspect, and successNext calls next(). Fail
 * follows the same path through AjcClosure7, failCompletion, AjcClosure5 and failNext, ending in
 * trigger.fail.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$ImageCache$1$1$3$1 extends ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp> {
    final MiniStorageKvmBackend$ImageCache$1$1$3 outer;
    private final FlowTrigger trigger;

    MiniStorageKvmBackend$ImageCache$1$1$3$1(MiniStorageKvmBackend$ImageCache$1$1$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The array order {this, returnValue} must match AjcClosure3, which reads the response
        // from index 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void successNext(MiniStorageKvmBackend$ImageCache$1$1$3$1 completion, MiniStorageKvmCommands.AgentRsp returnValue) {
        // The AgentRsp is never inspected, so any successful reply advances the flow.
        completion.trigger.next();
    }

    // guards against the completion being called more than once
    static final void successCompletion(MiniStorageKvmBackend$ImageCache$1$1$3$1 completion, MiniStorageKvmCommands.AgentRsp rsp) {
        // AjcClosure1 takes the completion from run's args[0] and the response from state[1], so
        // this array order must stay as it is.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure1(new Object[]{completion, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Goes through AjcClosure7 into failCompletion, which adds the single-call wrapper before
        // failNext runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void failNext(MiniStorageKvmBackend$ImageCache$1$1$3$1 completion, ErrorCode errorCode) {
        // The agent's error code is passed to the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    static final void failCompletion(MiniStorageKvmBackend$ImageCache$1$1$3$1 completion, ErrorCode errorCode) {
        // AjcClosure5 reads the ErrorCode from index 1, which matches the order {completion,
        // errorCode}.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
