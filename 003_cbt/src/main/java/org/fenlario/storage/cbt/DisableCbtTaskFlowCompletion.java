/*
 * The callback for the disable-CBT step: success calls next on the flow trigger, and fail fails
 * the trigger with the error code. A public callback sets the thread context, then runs an
 * asynchronous-backup around advice. That advice proceeds through Closure3 or Closure7 into a
 * guarded method, which runs the single-call around advice. That advice proceeds through Closure1
 * or Closure5 into the body. The body only touches the trigger and does not talk to the backend.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class DisableCbtTaskFlowCompletion extends Completion {
    final DisableCbtTaskFlow flow;
    private final FlowTrigger trigger;

    DisableCbtTaskFlowCompletion(DisableCbtTaskFlow flow, AsyncBackup one, AsyncBackup[] others, FlowTrigger trigger) {
        super(one, others);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context after advice as the last step, so flow and trigger are set when
        // it runs.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure3 carries the args array; when the backup advice proceeds, it calls
        // successGuarded.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DisableCbtTaskFlowCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DisableCbtTaskFlowCompletionAjcClosure7(args));
    }

    static final void successBody(DisableCbtTaskFlowCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Wraps successBody in the single-call around advice, with Closure1 as the step that reaches
     * the body.
     */
    static final void successGuarded(DisableCbtTaskFlowCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DisableCbtTaskFlowCompletionAjcClosure1(args));
    }

    static final void failBody(DisableCbtTaskFlowCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * The error code sits at index 1 of args; Closure5 reads it from there when the advice
     * proceeds.
     */
    static final void failGuarded(DisableCbtTaskFlowCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DisableCbtTaskFlowCompletionAjcClosure5(args));
    }
}
