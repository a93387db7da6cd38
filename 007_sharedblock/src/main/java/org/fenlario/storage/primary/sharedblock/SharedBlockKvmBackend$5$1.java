/*
 * Completion for the takeover HTTP call. It passes the response or error to the caller's
 * completion and then calls chain.next(), so the next takeover task for the same storage can run.
 * Both success and fail set the thread context, go through async-backup advice, then single-call
 * completion advice, and only then reach success_aroundBody0 or fail_aroundBody4. In both bodies
 * the caller is told before the queue moves on.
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

class SharedBlockKvmBackend$5$1 extends ReturnValueCompletion<SharedBlockKvmCommands.TakeoverRsp> {
	SharedBlockKvmBackend$5$1(SharedBlockKvmBackend$5 task, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The enclosing takeover task; the completion and chain fields are the ones that task handed
     * over.
     */
    final SharedBlockKvmBackend$5 task;

    private final ReturnValueCompletion completion;

    private final SyncTaskChain chain;

    @Override
    public void success(SharedBlockKvmCommands.TakeoverRsp rsp) {
        // Success path: closure 3 leads to success_aroundBody2, which goes through closure 1 to
        // success_aroundBody0.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$5$1$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Failure path: closure 7 leads to fail_aroundBody6, which goes through closure 5 to
        // fail_aroundBody4.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$5$1 task, SharedBlockKvmCommands.TakeoverRsp rsp) {
        task.completion.success(rsp);
        // chain.next() after success releases the per-storage takeover queue.
        task.chain.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$5$1 task, SharedBlockKvmCommands.TakeoverRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // The single-call advice wraps the success body, so it can check how many times this
        // completion is called.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(task, new SharedBlockKvmBackend$5$1$AjcClosure1(new Object[]{task, rsp}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$5$1 task, ErrorCode errorCode) {
        task.completion.fail(errorCode);
        // chain.next() runs on failure too, so a failed takeover does not block later tasks in the
        // queue.
        task.chain.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$5$1 task, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(task, new SharedBlockKvmBackend$5$1$AjcClosure5(new Object[]{task, errorCode}));
    }
}
