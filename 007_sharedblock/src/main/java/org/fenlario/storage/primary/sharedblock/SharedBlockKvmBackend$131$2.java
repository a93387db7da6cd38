/*
 * Completion for the rollback of the new-volume activation step, so that a success and a failure
 * both end the same way: by calling rollback() on the FlowRollback so the chain keeps unwinding.
 * As in its sibling for run, each callback passes through three layers before reaching the body.
 * These are the thread-context hook, the AsyncBackupAspect around advice, and the
 * CompletionSingleCallAspect guard. The guard wraps the body that calls the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$131$2 extends org.fenlario.header.core.Completion {

    /**
     * The parameter named trigger is a FlowRollback here. The outer Completion goes to super as
     * the backup, with no extra backups.
     */
    SharedBlockKvmBackend$131$2(SharedBlockKvmBackend$131 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        this.flow = flow;
        this.trigger = trigger;
    }

    final SharedBlockKvmBackend$131 flow;
    private final FlowRollback trigger;

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Path: AjcClosure3 to success_aroundBody2, through the single-call guard to AjcClosure1,
        // and then to success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$131$2$AjcClosure3(new Object[]{this}));
    }

    static final  void success_aroundBody0(SharedBlockKvmBackend$131$2 ajc$this) {
        ajc$this.trigger.rollback();
    }

    // runs success_aroundBody0 through the single-call guard
    static final void success_aroundBody2(SharedBlockKvmBackend$131$2 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$131$2$AjcClosure1(new Object[]{ajc$this}));
    }

    public void fail(final ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // error is kept in the closure arrays of AjcClosure7 and AjcClosure5, but the body they
        // reach never reads it.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$131$2$AjcClosure7(new Object[]{this, error}));
    }

    // a failed deactivation still lets the rollback chain continue
    static final  void fail_aroundBody4(final SharedBlockKvmBackend$131$2 ajc$this, final ErrorCode error) {
        ajc$this.trigger.rollback();
    }

    // runs fail_aroundBody4 through the single-call guard
    static final void fail_aroundBody6(final SharedBlockKvmBackend$131$2 ajc$this, final ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$131$2$AjcClosure5(new Object[]{ajc$this, error}));
    }

}
