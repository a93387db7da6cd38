/*
 * Completion handed to the deletion of the temporary template; whether the delete succeeds or
 * fails, it advances the owning flow's trigger so the chain moves on. Each public callback first
 * runs the thread context before advice, then passes a closure to the async backup around advice.
 * success_aroundBody2 and fail_aroundBody6 wrap their work in the single-call around advice. The
 * failure body logs the leftover path and the primary storage uuid before advancing.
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

class SharedBlockKvmBackend$50$3$1 extends Completion {
    final SharedBlockKvmBackend$50$3 owner;
    /**
     * Trigger of the delete step; both the success and the failure bodies call next on it.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$50$3$1(SharedBlockKvmBackend$50$3 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.owner = flow;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven bodies, called back by the AspectJ around closures.
    static final void success_aroundBody0(SharedBlockKvmBackend$50$3$1 target) {
        target.trigger.next();
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$50$3$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$50$3$1 target) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(target, new SharedBlockKvmBackend$50$3$1$AjcClosure1(new Object[]{target}));
    }

    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure captures both this completion and the error, so the advice can resume the
        // call with the original error code.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$50$3$1$AjcClosure7(new Object[]{this, err}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$50$3$1 target, ErrorCode err) {
        // A failed delete is logged as a warning rather than reported as an error, so the
        // temporary template is left on storage and named in the message for cleanup.
        SharedBlockKvmBackend.logger.warn(String.format("failed to delete %s on shared mount point primary storage[uuid: %s], %s; need a cleanup",
                target.owner.outer.temporaryTemplatePath, target.owner.outer.this$0.self.getUuid(), err));
        // Advancing even on failure keeps the create-template flow from stopping at this cleanup
        // step.
        target.trigger.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$50$3$1 target, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(target, new SharedBlockKvmBackend$50$3$1$AjcClosure5(new Object[]{target, errorCode}));
    }
}
