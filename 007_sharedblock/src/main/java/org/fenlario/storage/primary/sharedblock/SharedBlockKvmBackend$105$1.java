/*
 * Completion that turns the lock result of SharedBlockKvmBackend$105 into a flow move: success
 * calls trigger.next, and fail calls trigger.fail with the same error code. Each callback first
 * runs SetThreadContextAspect's before advice. It then passes through two layers of around advice:
 * AsyncBackupAspect via closure 3 or 7, then CompletionSingleCallAspect via closure 1 or 5, before
 * the trigger is reached.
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

class SharedBlockKvmBackend$105$1 extends Completion {
    final SharedBlockKvmBackend$105 parent;
    
    /**
     * Trigger of the flow step that created this completion, and the only state the callbacks act
     * on.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$105$1(SharedBlockKvmBackend$105 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.parent = parent;        this.trigger = trigger;
        super(backup, backups);
        // HasThreadContextAspect's after advice runs on this instance once construction is
        // finished.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // This before advice runs ahead of both around layers, so it runs even when an advice does
        // not proceed.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$105$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$105$1$AjcClosure7(new Object[]{this,errorCode}));
    }

    /**
     * Innermost body, reached only through closure 1 from success_aroundBody2.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$105$1 self) {
        self.trigger.next();
    }
    
    /**
     * Middle layer: the trigger is reached only if CompletionSingleCallAspect's advice proceeds
     * through closure 1.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$105$1 owner) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(owner, new SharedBlockKvmBackend$105$1$AjcClosure1(new Object[]{owner}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$105$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }
    
    /**
     * The same layering for failure; the error code sits at index 1 of the closure array, where
     * closure 5 reads it back.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$105$1 owner, ErrorCode code) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(owner, new SharedBlockKvmBackend$105$1$AjcClosure5(new Object[]{owner,code}));
    }
}
