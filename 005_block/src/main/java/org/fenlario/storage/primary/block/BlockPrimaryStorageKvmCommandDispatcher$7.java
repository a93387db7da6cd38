/*
 * Turns the agent's reply to a LUN rescan into a plain Completion: success writes a debug line
 * naming installPath and then calls completion.success(), ignoring the AgentRsp, and fail forwards
 * the ErrorCode unchanged. Both public callbacks run the SetThreadContextAspect before-advice
 * first. They then nest two around-advices, AsyncBackupAspect outside and
 * CompletionSingleCallAspect inside. Success goes through AjcClosure3, success_aroundBody2,
 * AjcClosure1 and success_aroundBody0, and fail goes through AjcClosure7, fail_aroundBody6,
 * AjcClosure5 and fail_aroundBody4. The log line and the completion run only if both advices run
 * the closures they receive.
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

class BlockPrimaryStorageKvmCommandDispatcher$7 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp> {
    private final Completion completion;
    /**
     * Path used only in the success debug message; a null value is formatted as the text null.
     */
    private final String installPath;
    final BlockPrimaryStorageKvmCommandDispatcher this$0;

    /**
     * installPath and completion are stored, the superclass receives the two AsyncBackup
     * arguments, and the HasThreadContextAspect after-advice then receives the new instance.
     */
    BlockPrimaryStorageKvmCommandDispatcher$7(BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String installPath, Completion completion) {
        this.this$0 = blockPrimaryStorageKvmCommandDispatcher;
        this.installPath = installPath;
        this.completion = completion;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup aspect
    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp agentRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = agentRsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // AjcClosure7 keeps this array as its state; the ErrorCode must sit in slot 1 because the
        // closure reads it from state[1].
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure7(args));
    }

    /**
     * With installPath /dev/sdb the debug line reads "successfully rescan
     * lun[installPath:/dev/sdb]"; it is written before completion.success() is called, so it
     * appears even if the completion throws.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$7 self, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp agentRsp) {
        BlockPrimaryStorageKvmCommandDispatcher.logger.debug(String.format("successfully rescan lun[installPath:%s]", new Object[]{self.installPath}));
        self.completion.success();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$7 self, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp agentRsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = agentRsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$7 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Builds a new two-slot array for AjcClosure5 instead of reusing the outer one, so the inner
     * closure captures self and the ErrorCode exactly as received here.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$7 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure5(args));
    }
}
