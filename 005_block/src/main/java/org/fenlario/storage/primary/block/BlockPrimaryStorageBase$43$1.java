/*
 * Completion that the $43 flow hands to the backend's ping hook: success() ends in
 * flowTrigger.next() and fail(errorCode) ends in flowTrigger.fail(errorCode). Each public callback
 * first runs SetThreadContextAspect before advice, then hands an argument array to
 * AsyncBackupAspect around advice. The static body methods add a second layer,
 * CompletionSingleCallAspect around advice, before the trigger is reached. The trigger is the only
 * shared state and is fixed at construction.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$43$1 extends Completion {
    /**
     * Set once in the constructor and read only by the innermost body methods, so both callbacks
     * report to the same flow step.
     */
    private final FlowTrigger flowTrigger;

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Completion first, error code second; the around closure is built from this positional
        // array.
        Object[] state = { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$43$1$AjcClosure7(state));
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = { this };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$43$1$AjcClosure3(state));
    }
    
    final BlockPrimaryStorageBase$43 flow;
    
    /**
     * backup and backups go to the Completion superclass; the trigger is kept separately for the
     * body methods.
     */
    BlockPrimaryStorageBase$43$1(final BlockPrimaryStorageBase$43 flow, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        flowTrigger = trigger;
        // Runs last, so the after advice sees a completion whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the single-call advice wraps the actual body (fail_aroundBody4)
    static final void fail_aroundBody6(BlockPrimaryStorageBase$43$1 completion, final ErrorCode errorCode) {
        // Captures the completion and error code again, so the inner closure still has the error
        // code if this advice proceeds.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = { completion, errorCode };
        AroundClosure closure = new BlockPrimaryStorageBase$43$1$AjcClosure5(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
    }
    
    // the single-call advice wraps the actual body (success_aroundBody0)
    static final void success_aroundBody2(BlockPrimaryStorageBase$43$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = { completion };
        AroundClosure closure = new BlockPrimaryStorageBase$43$1$AjcClosure1(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
    }
    
    /**
     * Innermost step of fail; the error code reaches the trigger unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$43$1 completion, final ErrorCode errorCode) {
        completion.flowTrigger.fail(errorCode);
    }
    
    /**
     * Innermost step of success; moves the flow on to its next step.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$43$1 completion) {
        completion.flowTrigger.next();
    }
    
}
