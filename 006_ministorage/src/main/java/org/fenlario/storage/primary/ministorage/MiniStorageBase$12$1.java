/*
 * Ties the result of creating a resource reference to a workflow step: success moves the flow on
 * with trigger.next(), and failure stops it with trigger.fail. Each callback first lets the
 * thread-context aspect act, then passes through the async-backup aspect's around advice and,
 * inside it, the single-call aspect's advice, using two closures to reach the body that touches
 * the trigger. The constructor hands the backups to the superclass and then lets the
 * thread-context aspect act on the fully assigned object.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageBase$12$1 extends Completion {

    MiniStorageBase$12$1(MiniStorageBase$12 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        // The trigger is stored so that whichever callback runs can report to the flow that
        // created this completion.
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageBase$12$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(MiniStorageBase$12$1 ajc$this) {
        // Success hands nothing to the flow beyond moving it on; no data is stored for later flows
        // here.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(MiniStorageBase$12$1 ajc$this) {
        // Single-call advice sits inside the backup advice, so it guards only the trigger.next()
        // call.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new MiniStorageBase$12$1$AjcClosure1(new Object[]{ajc$this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        final ErrorCode errCode = errorCode;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageBase$12$1$AjcClosure7(new Object[]{this, errCode}));
    }

    static final void fail_aroundBody4(MiniStorageBase$12$1 ajc$this, ErrorCode errorCode) {
        // The error reaches the workflow unchanged; this body adds no context to it.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageBase$12$1 ajc$this, ErrorCode errCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new MiniStorageBase$12$1$AjcClosure5(new Object[]{ajc$this, errCode}));
    }

    final MiniStorageBase$12 outer;
    /**
     * Each callback ends in exactly one call on this trigger: next on success and fail on failure.
     */
    private final FlowTrigger trigger;
}
