/*
 * Turns an agent reply into a boolean result for the outer completion: success reports true and
 * drops the AgentRsp, and fail forwards the ErrorCode unchanged. Each entry point first sets the
 * thread context. It then hands AsyncBackupAspect's around-advice a closure that holds [this,
 * argument]. success_aroundBody2 and fail_aroundBody6 add a CompletionSingleCallAspect layer
 * around the innermost bodies, success_aroundBody0 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$13 extends ReturnValueCompletion<MiniStorageKvmCommands.AgentRsp> {
    /**
     * Raw-typed outer completion, which receives either true or the error and never the AgentRsp
     * itself.
     */
    private final ReturnValueCompletion val$completion;
    final MiniStorageKvmBackend this$0;

    /**
     * Stores the fields, passes backup and backups to the ReturnValueCompletion constructor, and
     * then runs HasThreadContextAspect's after-advice on the new instance.
     */
    MiniStorageKvmBackend$13(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion) {
        this$0 = backend;
        val$completion = completion;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through AsyncBackupAspect, then CompletionSingleCallAspect
    @Override
    public void success(MiniStorageKvmCommands.AgentRsp ret) {
        // The before-advice runs ahead of the around-advice, so the thread context is set even if
        // that advice never proceeds.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion and slot 1 holds the reply, and the closure keeps this
        // array as its state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$13$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode err) {
        // Follows the same sequence as success, but uses the fail-specific advice, AjcClosure7 and
        // the ErrorCode in slot 1.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$13$AjcClosure7(args));
    }

    /**
     * Innermost success body, where the reply is ignored and only true reaches the outer
     * completion.
     */
    static final void success_aroundBody0(MiniStorageKvmBackend$13 ajc$this, MiniStorageKvmCommands.AgentRsp ret) {
        ajc$this.val$completion.success(true);
    }

    /**
     * Middle success layer, which rebuilds the [this, ret] array and wraps the innermost body in
     * CompletionSingleCallAspect through AjcClosure1.
     */
    static final void success_aroundBody2(MiniStorageKvmBackend$13 ajc$this, MiniStorageKvmCommands.AgentRsp ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
                new MiniStorageKvmBackend$13$AjcClosure1(args));
    }

    /**
     * Innermost fail body, which passes the same ErrorCode on to the outer completion.
     */
    static final void fail_aroundBody4(MiniStorageKvmBackend$13 ajc$this, ErrorCode err) {
        ajc$this.val$completion.fail(err);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$13 ajc$this, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
                new MiniStorageKvmBackend$13$AjcClosure5(args));
    }
}
