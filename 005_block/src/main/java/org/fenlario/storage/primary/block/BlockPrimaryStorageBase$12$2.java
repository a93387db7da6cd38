/*
 * Completion for a LUN deletion made while a flow is being rolled back, and it resumes the
 * rollback whether the deletion succeeds or fails. Each public callback first runs
 * SetThreadContextAspect before-advice. It then hands a closure to AsyncBackupAspect's around
 * advice. success_aroundBody2 and fail_aroundBody6 pass a further closure to
 * CompletionSingleCallAspect's around advice. success_aroundBody0 and fail_aroundBody4 hold the
 * actual rollback call.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$12$2 extends Completion {
    /**
     * Rollback handle of the flow step that issued the delete; it is called on both outcomes, so a
     * failed delete still lets the rest of the chain unwind.
     */
    private final FlowRollback trigger;
    final BlockPrimaryStorageBase$12 flow;

    BlockPrimaryStorageBase$12$2(BlockPrimaryStorageBase$12 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // After-advice runs once the fields are set, before the completion is handed to the
        // backend.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the woven AsyncBackupAspect and CompletionSingleCallAspect advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$12$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$12$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body: only continues unwinding the flow chain.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$12$2 ajc$this) {
        ajc$this.trigger.rollback();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$12$2 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new BlockPrimaryStorageBase$12$2$AjcClosure1(new Object[]{ajc$this}));
    }

    /**
     * The error code is neither logged nor passed on, so a failed delete ends the same way as a
     * successful one.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$12$2 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.rollback();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$12$2 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new BlockPrimaryStorageBase$12$2$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
