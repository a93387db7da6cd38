/*
 * Completion that passes a create-template result back to the caller and then releases a sync task
 * chain. success and fail each run the thread context before advice, then route a closure through
 * the async backup around advice. success_aroundBody2 and fail_aroundBody6 wrap the next closure
 * in the single-call around advice. The innermost bodies, reached through AjcClosure1 and
 * AjcClosure5, forward the outcome to the wrapped completion before calling chain.next.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class SharedBlockKvmBackend$51$1 extends ReturnValueCompletion<CreateTemplateFromVolumeOnPrimaryStorageReply> {
    final SharedBlockKvmBackend$51 outer;
    /**
     * Caller's completion, which receives either the reply or the error code unchanged.
     */
    private final ReturnValueCompletion completion;
    /**
     * Task chain this work runs on; it is advanced after each outcome so the next queued task can
     * start.
     */
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$51$1(SharedBlockKvmBackend$51 task, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        this.outer = task;
        this.completion = returnValueCompletion;
        this.chain = syncTaskChain;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven bodies, called back by the AspectJ around closures.
    static final void success_aroundBody0(SharedBlockKvmBackend$51$1 target, CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
        target.completion.success(returnValue);
        // next is called after reporting, so the caller gets the result before the chain moves to
        // its next task.
        target.chain.next();
    }

    public void success(CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure captures this completion and the reply in that order, which the closure
        // reads back by index.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$51$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$51$1 target, CreateTemplateFromVolumeOnPrimaryStorageReply returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target, new SharedBlockKvmBackend$51$1$AjcClosure1(new Object[]{target, returnValue}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$51$1 target, ErrorCode errorCode) {
        target.completion.fail(errorCode);
        // A failure releases the chain as well, the same as a success.
        target.chain.next();
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Same wrapping as success, with the error code captured in place of the reply.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$51$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$51$1 target, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target, new SharedBlockKvmBackend$51$1$AjcClosure5(new Object[]{target, err}));
    }
}
