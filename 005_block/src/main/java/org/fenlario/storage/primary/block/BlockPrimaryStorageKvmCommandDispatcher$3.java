/*
 * Turns an agent-response callback into a plain Completion, passing success or failure on to the
 * wrapped completion through two layers of aspect advice. Both success and fail first run
 * SetThreadContextAspect's before advice, then pass a closure to AsyncBackupAspect's around
 * advice. That closure's run calls aroundBody2 or aroundBody6, which pass a second closure to
 * CompletionSingleCallAspect's around advice. Only aroundBody0 and aroundBody4, reached through
 * that second closure, touch the wrapped completion.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$3 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp> {
    final BlockPrimaryStorageKvmCommandDispatcher dispatcher;
    /**
     * Downstream callback; it takes no response value, so on success only the outcome reaches it,
     * never the AgentRsp.
     */
    private final Completion completion;

    BlockPrimaryStorageKvmCommandDispatcher$3(BlockPrimaryStorageKvmCommandDispatcher dispatcher, AsyncBackup backup,
            AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.dispatcher = dispatcher;
        this.completion = completion;
        // Called only after the super constructor and both fields are set, so the after advice
        // sees a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
        // The before advice runs on the calling thread ahead of the around advice that leads to
        // the completion.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the instance and slot 1 the response; the closure classes read the response
        // back from slot 1.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = rsp;
        AroundClosure closure = new BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure3(state);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        AroundClosure closure = new BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure7(state);
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    /**
     * Last step of the success chain: the response is dropped and the wrapped completion gets a
     * no-argument success.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$3 ajc$this, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp returnValue) {
        ajc$this.completion.success();
    }

    /**
     * Reached from AjcClosure3; it repacks the same pair into AjcClosure1, so aroundBody0 runs
     * only if CompletionSingleCallAspect's advice proceeds.
     */
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$3 self, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = rsp;
        AroundClosure closure = new BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure1(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
    }

    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$3 ajc$this, ErrorCode errorCode) {
        // The error code reaches the wrapped completion unchanged.
        ajc$this.completion.fail(errorCode);
    }

    /**
     * Failure twin of aroundBody2: reached from AjcClosure7, it hands AjcClosure5 to the advice,
     * ending in aroundBody4 if that advice proceeds.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$3 self, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = code;
        AroundClosure closure = new BlockPrimaryStorageKvmCommandDispatcher$3$AjcClosure5(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
    }

}
