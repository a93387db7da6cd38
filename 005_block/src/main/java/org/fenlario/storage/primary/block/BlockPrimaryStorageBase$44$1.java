/*
 * Completion that the $44 flow hands to access$15: it ends success in flowTrigger.next() and
 * failure in flowTrigger.fail(errorCode). Each public callback runs SetThreadContextAspect before
 * advice, then AsyncBackupAspect around advice. Proceeding runs a closure that calls a static body
 * method, which wraps the final trigger call in CompletionSingleCallAspect around advice. The
 * trigger is set in the constructor and is the only state the callbacks read.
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

class BlockPrimaryStorageBase$44$1 extends Completion {
    private final FlowTrigger flowTrigger;

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Full fail path: AjcClosure7 reads the error code from index 1 and calls
        // fail_aroundBody6. That method builds AjcClosure5, which calls fail_aroundBody4 and so
        // flowTrigger.fail. Each hop happens only if the advice around it proceeds.
        Object[] state = { this, errorCode };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$44$1$AjcClosure7(state));
    }
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = { this };
        // Success path: AjcClosure3 calls success_aroundBody2, whose AjcClosure1 calls
        // success_aroundBody0 and so flowTrigger.next().
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$44$1$AjcClosure3(state));
    }
    
    final BlockPrimaryStorageBase$44 flow;
    
    /**
     * backup and backups go to the Completion superclass; the HasThreadContextAspect after advice
     * runs once the fields are set.
     */
    BlockPrimaryStorageBase$44$1(final BlockPrimaryStorageBase$44 flow, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        flowTrigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the single-call advice wraps the actual body (fail_aroundBody4)
    static final void fail_aroundBody6(BlockPrimaryStorageBase$44$1 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Same positional layout as in fail: completion at 0, error code at 1, which is where
        // AjcClosure5 reads it.
        Object[] state = { completion, errorCode };
        AroundClosure closure = new BlockPrimaryStorageBase$44$1$AjcClosure5(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
    }
    
    // the single-call advice wraps the actual body (success_aroundBody0)
    static final void success_aroundBody2(BlockPrimaryStorageBase$44$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = { completion };
        AroundClosure closure = new BlockPrimaryStorageBase$44$1$AjcClosure1(state);
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
    }
    
    /**
     * Innermost step of success; the trigger advances the flow.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$44$1 completion) {
        completion.flowTrigger.next();
    }
    
    /**
     * Innermost step of fail; the error code passes to the trigger unchanged.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$44$1 completion, final ErrorCode errorCode) {
        completion.flowTrigger.fail(errorCode);
    }
    
}
