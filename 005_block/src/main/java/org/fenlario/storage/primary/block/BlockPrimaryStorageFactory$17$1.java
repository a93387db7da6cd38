/*
 * Adapts a Completion into a workflow step: success calls next on the FlowTrigger, and fail passes
 * the error code to the trigger's fail. Each entry point runs a thread-context before-advice, then
 * the AsyncBackupAspect around advice, then the CompletionSingleCallAspect around advice. Each
 * layer is reached through its own closure. AsyncBackup is the outermost layer and single-call the
 * innermost, so the trigger call sits under both and runs only if both proceed.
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

class BlockPrimaryStorageFactory$17$1 extends Completion {
    final BlockPrimaryStorageFactory$17 outer;
    private final FlowTrigger flowTrigger;

    BlockPrimaryStorageFactory$17$1(BlockPrimaryStorageFactory$17 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.outer = outer;
        this.flowTrigger = trigger;
        super(backup, backups);
        // HasThreadContextAspect after-advice runs once outer, flowTrigger and parent state are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Path: AjcClosure3 runs success_aroundBody2, which hands AjcClosure1 to the single-call
        // advice, and that advice's proceed runs success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$17$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Failure follows the same nesting: AjcClosure7, then fail_aroundBody6, then AjcClosure5
        // and fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$17$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$17$1 self) {
        self.flowTrigger.next();
    }

    // guard so the completion is only delivered once
    static final void success_aroundBody2(BlockPrimaryStorageFactory$17$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageFactory$17$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$17$1 self, ErrorCode errorCode) {
        // The error code reaches the trigger unchanged.
        self.flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageFactory$17$1 self, ErrorCode errorCode) {
        // AjcClosure5 is built with the receiver first and the code second, the order its run
        // reads them.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageFactory$17$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
