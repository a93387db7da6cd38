/*
 * Completion that receives the instantiate-volume reply for a flow of the chain. On success it
 * saves the reply on the enclosing object, so later code can read it, and then advances the chain;
 * on failure it fails the chain. Each callback runs the SetThreadContextAspect before-advice, then
 * AsyncBackupAspect, then CompletionSingleCallAspect, in that order, before the body that touches
 * the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

// AspectJ-woven completion: the public callbacks route through the aspects, the real work is in the *_aroundBody methods
class MiniStorageBase$4$3$1 extends ReturnValueCompletion<InstantiateVolumeOnPrimaryStorageReply> {
    /**
     * Owning flow; the success body reaches the shared reply field through it.
     */
    final MiniStorageBase$4$3 flow;
    /**
     * Trigger whose next() or fail() ends this completion's work.
     */
    private final FlowTrigger trigger;

    MiniStorageBase$4$3$1(MiniStorageBase$4$3 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(InstantiateVolumeOnPrimaryStorageReply returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // AsyncBackupAspect around-advice; the reply reaches the body only if the advice proceeds
        // into AjcClosure3.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$4$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$4$3$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageBase$4$3$1 completion,
            InstantiateVolumeOnPrimaryStorageReply returnValue) {
        // The completion's monitor is held only while the reply is written. next() runs after the
        // lock is released, so the rest of the chain never runs under it.
        synchronized (completion) {
            completion.flow.this$1.reply = returnValue;
        }
        // The reply is already stored here, so the next flow can read it.
        completion.trigger.next();
    }

    /**
     * Middle layer: forwards the completion and reply to CompletionSingleCallAspect through a
     * fresh args array, with AjcClosure1 as its continuation.
     */
    static final void success_aroundBody2(MiniStorageBase$4$3$1 completion,
            InstantiateVolumeOnPrimaryStorageReply returnValue) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(
                completion, new MiniStorageBase$4$3$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body; the error goes to the chain unchanged and no reply is stored.
     */
    static final void fail_aroundBody4(MiniStorageBase$4$3$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Middle layer for failure, entering CompletionSingleCallAspect with AjcClosure5.
     */
    static final void fail_aroundBody6(MiniStorageBase$4$3$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(
                completion, new MiniStorageBase$4$3$1$AjcClosure5(args));
    }
}
