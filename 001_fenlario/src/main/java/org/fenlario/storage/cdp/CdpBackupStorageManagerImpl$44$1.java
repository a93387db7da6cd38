/*
 * Turns the result of the host check into a workflow move. Success ends in trigger.next() and
 * failure in trigger.fail(errorCode). Each public callback first runs a thread-context
 * before-advice. It then runs an async-backup around-advice, whose closure reaches a single-call
 * around-advice, whose closure calls the plain body. The body is reached only if both
 * around-advices proceed. The static aroundBody methods are these layers: 0 and 4 are innermost, 2
 * and 6 sit one level out.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Completion of the host check; success and fail run through the async-backup and single-call aspects.
class CdpBackupStorageManagerImpl$44$1 extends Completion {
    final CdpBackupStorageManagerImpl$44 flow;
    /**
     * This is the same trigger the constructor also received as the async backup. It is the only
     * state the body methods use.
     */
    private final FlowTrigger trigger;

    CdpBackupStorageManagerImpl$44$1(CdpBackupStorageManagerImpl$44 flow, AsyncBackup backup,
            AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Comes after the field stores, so the after-advice sees an instance whose flow and
        // trigger are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // AjcClosure3 leads to success_aroundBody2 and from there to the single-call layer.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new CdpBackupStorageManagerImpl$44$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new CdpBackupStorageManagerImpl$44$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body, reached from success_aroundBody2 through AjcClosure1.
     */
    static final void success_aroundBody0(CdpBackupStorageManagerImpl$44$1 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$44$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new CdpBackupStorageManagerImpl$44$1$AjcClosure1(new Object[]{completion}));
    }

    /**
     * Innermost fail body. The error code reaches the trigger unchanged, so the chain fails with
     * the host check's own cause.
     */
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$44$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$44$1 completion, ErrorCode errorCode) {
        // AjcClosure5 carries the completion and the error so that fail_aroundBody4 can still get
        // the error after this advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new CdpBackupStorageManagerImpl$44$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
