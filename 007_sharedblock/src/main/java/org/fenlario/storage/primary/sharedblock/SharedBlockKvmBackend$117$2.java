/*
 * Completion used while undoing a workflow step: however the asynchronous undo ends, it calls
 * rollback() on the flow's rollback handle so the remaining steps keep unwinding. Each callback
 * sets the thread context, then runs under the async-backup around advice with the single-call
 * around advice nested inside. Each advice is driven by a closure that calls the next static body.
 * On failure, the error code is carried into the innermost body but is not passed on to the
 * rollback.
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

class SharedBlockKvmBackend$117$2 extends Completion {
    final SharedBlockKvmBackend$117 outer;
    
    SharedBlockKvmBackend$117$2(SharedBlockKvmBackend$117 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.rollback = rollback;
        
        // Placed after rollback is assigned, so the advice sees the handle already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowRollback rollback;
    
    @Override
    public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$117$2$AjcClosure3(new Object[]{this}));
}

    @Override
    public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$117$2$AjcClosure7(new Object[]{this, errorCode}));
}

    
    static final void success_aroundBody0(SharedBlockKvmBackend$117$2 completion) {
    // Success and failure end in the same call, so the rollback chain receives no sign of which
    // one occurred.
    completion.rollback.rollback();
}

    static final void success_aroundBody2(SharedBlockKvmBackend$117$2 completion) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockKvmBackend$117$2$AjcClosure1(new Object[]{completion}));
}

    // a failure here does not stop the rollback chain
    static final void fail_aroundBody4(SharedBlockKvmBackend$117$2 completion, ErrorCode errorCode) {
    completion.rollback.rollback();
}

    static final void fail_aroundBody6(SharedBlockKvmBackend$117$2 completion, ErrorCode code) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockKvmBackend$117$2$AjcClosure5(new Object[]{completion, code}));
}
}
