/*
 * Completion handed to doConfigFilter during ConfigFilterFlow.rollback. Both success and failure
 * end by calling rollback() on the held FlowRollback, so the error code never reaches it. Each
 * callback runs SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice whose
 * closure (AjcClosure3 or AjcClosure7) calls the aroundBody2 or aroundBody6 method. That method
 * runs CompletionSingleCallAspect around-advice whose closure (AjcClosure1 or AjcClosure5) reaches
 * the body that calls rollback().
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class ConfigFilterRollbackCompletion extends Completion {
    final ConfigFilterFlow flow;

    private final FlowRollback rollback;

    /**
     * ConfigFilterFlow passes its FlowRollback both as backup and as rollback, with an empty
     * backups array. The HasThreadContextAspect after-advice runs once the fields are assigned.
     */
    ConfigFilterRollbackCompletion(ConfigFilterFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.flow = flow;
        this.rollback = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ConfigFilterRollbackCompletion$AjcClosure3(new Object[]{this}));
    }
    static final void success_aroundBody0(ConfigFilterRollbackCompletion ajc$this) {
        ajc$this.rollback.rollback();
    }
    static final void success_aroundBody2(final ConfigFilterRollbackCompletion ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new ConfigFilterRollbackCompletion$AjcClosure1(new Object[]{ajc$this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ConfigFilterRollbackCompletion$AjcClosure7(new Object[]{this, errorCode}));
    }
    // the rollback chain goes on even when restoring the filter fails
    static final void fail_aroundBody4(ConfigFilterRollbackCompletion ajc$this, ErrorCode errorCode) {
        ajc$this.rollback.rollback();
    }
    /**
     * Middle layer of the failure path: errorCode is placed at index 1 of the closure array so
     * that AjcClosure5 can hand it to fail_aroundBody4.
     */
    static final void fail_aroundBody6(ConfigFilterRollbackCompletion ajc$this, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new ConfigFilterRollbackCompletion$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
