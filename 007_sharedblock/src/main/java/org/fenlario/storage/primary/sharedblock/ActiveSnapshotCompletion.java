/*
 * Completion for snapshot activation that never fails the flow: success advances the trigger, and
 * failure records the error in an ErrorCodeList and then advances the same trigger. Each public
 * callback first sets thread context, then enters AsyncBackupAspect around advice through a
 * closure. That closure's body enters CompletionSingleCallAspect around advice through a second
 * closure, and only the inner body touches the trigger. Success runs Closure3,
 * success_aroundBody2, Closure1, then success_aroundBody0; fail runs Closure7, fail_aroundBody6,
 * Closure5, then fail_aroundBody4.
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
import org.fenlario.header.errorcode.ErrorCodeList;

class ActiveSnapshotCompletion extends Completion {
    final ActiveSnapshotFlow outer;
    /**
     * Advanced by both outcomes, so the next step of the flow runs whether or not activation
     * worked.
     */
    private final FlowTrigger trigger;
    /**
     * Collects failure causes in the list supplied by the flow that built this completion, so
     * recorded errors outlive this callback.
     */
    private final ErrorCodeList errorCodes;

    ActiveSnapshotCompletion(ActiveSnapshotFlow outer, AsyncBackup one, AsyncBackup[] others, FlowTrigger trigger,
            ErrorCodeList errorCodes) {
        super(one, others);
        this.outer = outer;
        this.trigger = trigger;
        this.errorCodes = errorCodes;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // the body runs through the AsyncBackup aspect, then the single-call aspect
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new ActiveSnapshotCompletionClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new ActiveSnapshotCompletionClosure7(args));
    }

    static final void success_aroundBody0(ActiveSnapshotCompletion completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(ActiveSnapshotCompletion completion) {
        Object[] args = new Object[1];
        args[0] = completion;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(
                completion, new ActiveSnapshotCompletionClosure1(args));
    }

    static final void fail_aroundBody4(ActiveSnapshotCompletion completion, ErrorCode errorCode) {
        // The cause is recorded before next() so it is already in the list when the next step
        // runs; the trigger is never failed, so a bad activation does not stop the remaining
        // steps.
        completion.errorCodes.getCauses().add(errorCode);
        completion.trigger.next();
    }

    static final void fail_aroundBody6(ActiveSnapshotCompletion completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(
                completion, new ActiveSnapshotCompletionClosure5(args));
    }
}
