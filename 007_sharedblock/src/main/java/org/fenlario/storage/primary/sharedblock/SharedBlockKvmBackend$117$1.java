/*
 * Bridges an asynchronous callback back into a workflow: success moves the flow on with
 * trigger.next(), and failure passes the error code to trigger.fail. Every public callback sets
 * the thread context first. It then runs under two nested around advices, async backup outside and
 * single call inside, each given a closure that calls the next static body. Only the innermost
 * bodies, success_aroundBody0 and fail_aroundBody4, touch the trigger, so if either advice does
 * not proceed the flow is not advanced.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$117$1 extends Completion {
    final  SharedBlockKvmBackend$117 outer;
    
    SharedBlockKvmBackend$117$1(SharedBlockKvmBackend$117 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        
        // Called last in the constructor, so the advice sees outer and trigger already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;
    
    @Override
    public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$117$1$AjcClosure3(new Object[]{this}));
}

    @Override
    public void fail(ErrorCode errorCode) {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$117$1$AjcClosure7(new Object[]{this, errorCode}));
}

    
    static final void success_aroundBody0(SharedBlockKvmBackend$117$1 completion) {
    completion.trigger.next();
}

    static final void success_aroundBody2(SharedBlockKvmBackend$117$1 completion) {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SharedBlockKvmBackend$117$1$AjcClosure1(new Object[]{completion}));
}

    static final void fail_aroundBody4(SharedBlockKvmBackend$117$1 completion, ErrorCode errorCode) {
    completion.trigger.fail(errorCode);
}

    static final void fail_aroundBody6(SharedBlockKvmBackend$117$1 completion, ErrorCode code) {
    // The code captured here becomes state[1] of closure 5 and reaches trigger.fail unchanged.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SharedBlockKvmBackend$117$1$AjcClosure5(new Object[]{completion, code}));
}
}
