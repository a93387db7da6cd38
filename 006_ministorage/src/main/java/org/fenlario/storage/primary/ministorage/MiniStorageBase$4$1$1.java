/*
 * Completion passed to createResourceRefVO by the replication-allocation flow, which turns the
 * outcome of that call into the flow chain's next step. On success the chain moves on through
 * trigger.next(); on failure the error goes to trigger.fail(errorCode). Each public callback runs
 * the SetThreadContextAspect before-advice, then enters AsyncBackupAspect around-advice through
 * AjcClosure3 or AjcClosure7. That closure calls the *_aroundBody2 or *_aroundBody6 method, which
 * enters CompletionSingleCallAspect through AjcClosure1 or AjcClosure5. Only that innermost
 * closure reaches the method that touches the trigger.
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

// AspectJ-woven completion: the public callbacks route through the aspects, the real work is in the *_aroundBody methods
class MiniStorageBase$4$1$1 extends Completion {
    /**
     * Owning flow; the bodies in this class read only trigger, not this field.
     */
    final MiniStorageBase$4$1 flow;
    /**
     * Trigger of the flow that built this completion; the success path ends in next() on it and
     * the failure path in fail().
     */
    private final FlowTrigger trigger;

    MiniStorageBase$4$1$1(MiniStorageBase$4$1 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        // After-advice runs on the finished object, after flow and trigger have been set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        // AsyncBackupAspect is the outer around-advice; the success body runs only if it proceeds
        // into AjcClosure3.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MiniStorageBase$4$1$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MiniStorageBase$4$1$1$AjcClosure7(args));
    }

    /**
     * Innermost success body, reached only when both around-advices proceed.
     */
    static final void success_aroundBody0(MiniStorageBase$4$1$1 completion) {
        completion.trigger.next();
    }

    /**
     * Middle layer: repacks the completion into a fresh args array for CompletionSingleCallAspect,
     * whose closure AjcClosure1 leads to success_aroundBody0.
     */
    static final void success_aroundBody2(MiniStorageBase$4$1$1 completion) {
        Object[] args = new Object[1];
        args[0] = completion;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(
                completion, new MiniStorageBase$4$1$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body, which hands the unchanged error to the flow chain.
     */
    static final void fail_aroundBody4(MiniStorageBase$4$1$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageBase$4$1$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(
                completion, new MiniStorageBase$4$1$1$AjcClosure5(args));
    }
}
