/*
 * Completion for the LUN-deletion step. Success moves the flow to its next step, and failure fails
 * the flow with the backend's error code. Each callback first sets the thread context, then goes
 * through async-backup advice and a single-call guard before its body runs. Success goes through
 * closures 3 and 1, and failure goes through closures 7 and 5. Unlike the logout completion, an
 * error here stops the chain.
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

class BlockPrimaryStorageManagerImpl$5$1 extends Completion {
    final BlockPrimaryStorageManagerImpl$5 outer;
    private final FlowTrigger trigger;

    /**
     * In the shown caller the flow chain is passed both as the async backup and as the trigger.
     */
    BlockPrimaryStorageManagerImpl$5$1(BlockPrimaryStorageManagerImpl$5 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        this.outer = outer;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackups);
        // The thread-context after-advice runs once the fields and the superclass are set, with
        // this completion as its argument.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageManagerImpl$5$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageManagerImpl$5$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$5$1 self) {
        // Deletion succeeded, so the chain continues with its next flow.
        self.trigger.next();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$5$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageManagerImpl$5$1$AjcClosure1(new Object[]{self}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$5$1 self, ErrorCode errorCode) {
        // The deletion error is passed on unchanged, so the whole flow fails with it.
        self.trigger.fail(errorCode);
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$5$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageManagerImpl$5$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
