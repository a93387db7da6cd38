/*
 * Passes a ConnectRsp or ErrorCode on to a caller's completion and then releases a SyncTaskChain,
 * so the chain does not move on until the connect result is in. Each of success and fail first
 * runs the SetThreadContextAspect before-advice, then wraps its body in the AsyncBackupAspect
 * around-advice, whose closure wraps it again in the CompletionSingleCallAspect around-advice.
 * Only the innermost aroundBody methods do the real work. Each layer builds a state array {task,
 * argument}, and the closures read the argument back from index 1.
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

class SharedBlockKvmBackend$1$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> {
    final SharedBlockKvmBackend$1 outer;
    /**
     * The caller's completion; it receives the result before the chain is released.
     */
    private final ReturnValueCompletion completion;
    /**
     * The chain held open until the connect result arrives; each success or fail body that runs
     * calls next() on it once.
     */
    private final SyncTaskChain chain;

    SharedBlockKvmBackend$1$1(SharedBlockKvmBackend$1 param, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion returnValueCompletion, SyncTaskChain syncTaskChain) {
        super(backup, backups);
        this.outer = param;
        this.completion = returnValueCompletion;
        this.chain = syncTaskChain;
        // Runs the HasThreadContextAspect after-advice on this instance only once all fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ConnectRsp connectRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] state = {this, connectRsp};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$1$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] state = {this, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$1$1$AjcClosure7(state));
    }

    /**
     * The innermost success step tells the caller first and advances the chain second, so a task
     * queued behind this one starts only after the caller has the response.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$1$1 task, SharedBlockKvmCommands.ConnectRsp rsp) {
        task.completion.success(rsp);
        task.chain.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$1$1 task, SharedBlockKvmCommands.ConnectRsp rsp) {
        Object[] state = {task, rsp};
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(task, new SharedBlockKvmBackend$1$1$AjcClosure1(state));
    }

    /**
     * The failure step keeps the same order as success: the caller sees the error before the chain
     * is released.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$1$1 task, ErrorCode errorCode) {
        task.completion.fail(errorCode);
        task.chain.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$1$1 task, ErrorCode errorCode) {
        Object[] state = {task, errorCode};
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(task, new SharedBlockKvmBackend$1$1$AjcClosure5(state));
    }
}
