/*
 * Adapts a plain Completion to a ReturnValueCompletion of AgentRsp, so the wrapped completion is
 * reached only after three layers of advice. A call to success or fail first runs the
 * thread-context before advice, then the async-backup around advice. That advice is given closure
 * 3 or closure 7, which calls success_aroundBody2 or fail_aroundBody6. Those bodies wrap closure 1
 * or closure 5 in the single-call around advice. Only at that innermost step are the bodies that
 * touch the wrapped completion reached; each closure carries {this, argument}.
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

class BlockPrimaryStorageKvmCommandDispatcher$12 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.AgentRsp> {
    final BlockPrimaryStorageKvmCommandDispatcher dispatcher;
    /**
     * Takes no value, so the AgentRsp is dropped at success_aroundBody0 and only the fact of
     * success is passed on.
     */
    private final Completion completion;

    BlockPrimaryStorageKvmCommandDispatcher$12(BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.dispatcher = blockPrimaryStorageKvmCommandDispatcher;
        this.completion = completion;
        // Runs after both fields are assigned, so the advice receives a fully built instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven advice: set the thread context, then run through the async backup aspect.
    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure3(new Object[]{this, rsp}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Failure passes through the same two outer layers in the same order as success, using
        // closure 7 instead of closure 3.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost step, reached only if every surrounding around advice proceeds; a null rsp is
     * harmless here because it is never read.
     */
    static final void success_aroundBody0(BlockPrimaryStorageKvmCommandDispatcher$12 self, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
        self.completion.success();
    }

    // Guards the completion so that it is called only once.
    static final void success_aroundBody2(BlockPrimaryStorageKvmCommandDispatcher$12 closure, BlockPrimaryStorageKvmCommandDispatcher.AgentRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(closure,
                new BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure1(new Object[]{closure, rsp}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageKvmCommandDispatcher$12 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
    }

    /**
     * Passes the ErrorCode unchanged into the single-call layer by packing {closure, errorCode} as
     * closure 5's state.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageKvmCommandDispatcher$12 closure, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(closure,
                new BlockPrimaryStorageKvmCommandDispatcher$12$AjcClosure5(new Object[]{closure, errorCode}));
    }
}
