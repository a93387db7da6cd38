/*
 * A completion for the host rescan started by the refresh step. Each public callback first runs
 * thread-context before-advice. It is then wrapped in two layers of around advice: the async
 * backup layer outside and the single-call layer inside. Only the innermost body does the work:
 * success writes the LUN record and advances the trigger, and failure fails the trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Saves the LUN and continues the flow once the rescan on the host has finished.
 */
class BlockPrimaryStorageFactory$18$1 extends Completion {
    final BlockPrimaryStorageFactory$18 flow;
    private final BlockScsiLunVO blockScsiLunVO;
    private final FlowTrigger trigger;

    BlockPrimaryStorageFactory$18$1(BlockPrimaryStorageFactory$18 flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, BlockScsiLunVO blockScsiLunVO, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.blockScsiLunVO = blockScsiLunVO;
        this.trigger = flowTrigger;
        // After-advice from HasThreadContextAspect runs as the last constructor step, once every
        // field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Order of control on success: the AsyncBackup advice proceeds through closure 3 into
        // success_aroundBody2. That body wraps closure 1 in the single-call advice, and only then
        // is success_aroundBody0 reached.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$18$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The failure path mirrors success: AsyncBackup advice proceeds through closure 7 into
        // fail_aroundBody6, then through closure 5 into fail_aroundBody4. The error code travels
        // in each closure's state array.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$18$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$18$1 completion) {
        // The LUN record is written before next() is called, so any following step sees the saved
        // row. Reversing the two calls would let the flow continue before the write.
        completion.flow.factory.dbf.update(completion.blockScsiLunVO);
        completion.trigger.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(BlockPrimaryStorageFactory$18$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageFactory$18$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$18$1 completion, ErrorCode errorCode) {
        // Nothing is saved on failure, and the error code reaches the trigger unchanged.
        completion.trigger.fail(errorCode);
    }

    // guards against the completion being called more than once
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$18$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageFactory$18$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
