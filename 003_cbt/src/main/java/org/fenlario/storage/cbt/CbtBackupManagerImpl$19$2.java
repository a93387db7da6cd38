/*
 * Completion for disabling cbt backup during rollback of the take-volumes-backup step. Both bodies
 * call rollback() on the held FlowRollback, so the flow's rollback carries on whether the disable
 * succeeded or failed, but only after the backend answers. Calls pass through AsyncBackupAspect
 * and then the single-call guard by way of the numbered AjcClosure objects before reaching the
 * bodies.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$19$2 extends Completion {
    final CbtBackupManagerImpl$19 flow;
    /**
     * Rollback handle resumed from either body; if neither body runs, the rollback is not
     * continued from this completion.
     */
    private final FlowRollback trigger;

    CbtBackupManagerImpl$19$2(CbtBackupManagerImpl$19 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = rollback;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Closure 3 carries only this completion, and its run calls success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CbtBackupManagerImpl$19$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CbtBackupManagerImpl$19$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(CbtBackupManagerImpl$19$2 completion) {
        completion.trigger.rollback();
    }

    // routes the call through the single-call guard before reaching the actual body
    static final void success_aroundBody2(CbtBackupManagerImpl$19$2 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CbtBackupManagerImpl$19$2$AjcClosure1(new Object[]{completion}));
    }

    /**
     * The error code is dropped, so a failed disable neither stops nor changes the rollback, which
     * continues just as it does on success.
     */
    static final void fail_aroundBody4(CbtBackupManagerImpl$19$2 completion, ErrorCode errorCode) {
        completion.trigger.rollback();
    }

    /**
     * Guards the fail body in the same way that success_aroundBody2 guards the success body.
     */
    static final void fail_aroundBody6(CbtBackupManagerImpl$19$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CbtBackupManagerImpl$19$2$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
