/*
 * Completion passed to discoverLun by the $23 flow step: success advances the flow with
 * flowTrigger.next() and failure ends it with flowTrigger.fail(errorCode). A call to success runs
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice with AjcClosure3,
 * whose run calls success_aroundBody2; that passes AjcClosure1 to CompletionSingleCallAspect
 * around advice, and AjcClosure1 calls success_aroundBody0. fail follows the same route through
 * AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4, carrying the error code in each
 * closure's state array.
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

class BlockPrimaryStorageBase$23$1 extends Completion {
    final BlockPrimaryStorageBase$23 flow;

    /**
     * flowTrigger arrives both as the backup and as the field the bodies use; backups is empty.
     */
    BlockPrimaryStorageBase$23$1(BlockPrimaryStorageBase$23 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.flow = flow;
        this.flowTrigger = flowTrigger;
        // Runs after every field is set, so the HasThreadContextAspect advice is given a fully
        // built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger flowTrigger;

    @Override
    public void success() {
        // woven dispatch: thread context, async backup, then single-call guard
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$23$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$23$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$23$1 completion) {
        completion.flowTrigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$23$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$23$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$23$1 completion, ErrorCode errorCode) {
        // The error code, carried through the closures' state arrays from fail(), is what ends the
        // flow here.
        completion.flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$23$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$23$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
