/*
 * Turns an agent response callback into a plain Completion signal, routing each outcome through
 * AspectJ advice. success and fail apply thread-context before advice, then give AsyncBackupAspect
 * a closure over {this, value}. That closure calls a static middle body, which wraps an inner
 * closure in CompletionSingleCallAspect around advice. The innermost body reports to the wrapped
 * Completion, but on success the AgentRsp is dropped, so the caller learns only that the call
 * succeeded.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$2 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp> {

    /**
     * A value-less Completion, so no part of the agent response can reach it.
     */
    private final Completion completion;
    final BlockPrimaryStorageKvmCommandDispatcher dispatcher;

    BlockPrimaryStorageKvmCommandDispatcher$2(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup,
                                              AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        this.dispatcher = dispatcher;
        // Runs once both fields are assigned, so advice receiving this instance sees them set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven entry: set thread context, then run the body through the async-backup and single-call advice
    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 must hold the response, because the $2 closures cast state[1] to AgentRsp.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure3(os));
    }

    /**
     * Mirrors success, using the fail-side advice methods with AjcClosure7 and then AjcClosure5.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure7(os));
    }

    /**
     * Innermost success body: the response argument is ignored and only a bare success is
     * signalled.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$2 self,
            BlockPrimaryStorageKvmCommandDispatcher.AgentRsp returnValue) {
        self.completion.success();
    }

    /**
     * Entered from AjcClosure3; the forward runs only if the single-call advice proceeds through
     * AjcClosure1.
     */
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$2 self,
            BlockPrimaryStorageKvmCommandDispatcher.AgentRsp returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure1(os));
    }

    /**
     * Innermost failure body: the error code passes to the wrapped Completion unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$2 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$2 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageKvmCommandDispatcher$2$AjcClosure5(os));
    }
}
