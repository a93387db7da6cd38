/*
 * Unwraps an agent reply into the initiator name: success passes only the initiatorName field of
 * the GetInitiatorNameRsp to the caller's ReturnValueCompletion, and fail forwards the ErrorCode
 * unchanged. Each public callback runs the SetThreadContextAspect before-advice and then nests the
 * AsyncBackupAspect around-advice outside the CompletionSingleCallAspect one. Success goes through
 * AjcClosure3, success_aroundBody2, AjcClosure1 and success_aroundBody0, and fail goes through
 * AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4. The caller's completion runs
 * only if both advices run the closures handed to them.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageKvmCommandDispatcher$8 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.GetInitiatorNameRsp> {
    /**
     * Raw-typed ReturnValueCompletion that receives just the initiatorName value, not the whole
     * response object.
     */
    private final ReturnValueCompletion completion;
    final BlockPrimaryStorageKvmCommandDispatcher this$0;

    /**
     * The completion is stored, the superclass receives the two AsyncBackup arguments, and the
     * HasThreadContextAspect after-advice then receives the new instance.
     */
    BlockPrimaryStorageKvmCommandDispatcher$8(BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion returnValueCompletion) {
        this.this$0 = blockPrimaryStorageKvmCommandDispatcher;
        this.completion = returnValueCompletion;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // restores the thread context, then runs the body through the async backup aspect
    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.GetInitiatorNameRsp getInitiatorNameRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the response; AjcClosure3 reads the response back from
        // state[1], so the order must stay.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = getInitiatorNameRsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure7(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$8 self, BlockPrimaryStorageKvmCommandDispatcher.GetInitiatorNameRsp getInitiatorNameRsp) {
        // Dereferences the response to read initiatorName, so a null response throws
        // NullPointerException here before the completion is reached.
        self.completion.success(getInitiatorNameRsp.initiatorName);
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$8 self, BlockPrimaryStorageKvmCommandDispatcher.GetInitiatorNameRsp getInitiatorNameRsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = getInitiatorNameRsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$8 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Builds a fresh array for AjcClosure5 so the inner single-call advice captures this layer's
     * self and ErrorCode.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$8 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure5(args));
    }
}
