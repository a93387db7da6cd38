/*
 * The callback for the destroy-volumes step: success moves the workflow to its next step, and fail
 * fails the workflow with the given error code. Each public callback first sets the thread
 * context. It then runs an asynchronous-backup around advice, then a single-call around advice,
 * and only then reaches the static body. Each layer reaches the next static method through a
 * closure object. The trigger is private, so only the static bodies drive it.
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

class DestroyCbtVolumesFlowCompletion extends Completion {
    final DestroyCbtVolumesFlow flow;
    private final FlowTrigger trigger;

    DestroyCbtVolumesFlowCompletion(DestroyCbtVolumesFlow flow, AsyncBackup one, AsyncBackup[] others,
            FlowTrigger trigger) {
        super(one, others);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context after advice as the last step, so the advice sees flow and
        // trigger already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure3 holds the args array; when the backup advice proceeds, it calls successGuarded,
        // which adds the single-call layer before successBody.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DestroyCbtVolumesFlowCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DestroyCbtVolumesFlowCompletionAjcClosure7(args));
    }

    static final void successBody(DestroyCbtVolumesFlowCompletion completion) {
        completion.trigger.next();
    }

    /**
     * Wraps successBody in the single-call around advice; Closure1 is what that advice runs to
     * reach the body.
     */
    static final void successGuarded(DestroyCbtVolumesFlowCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DestroyCbtVolumesFlowCompletionAjcClosure1(args));
    }

    static final void failBody(DestroyCbtVolumesFlowCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * This mirrors successGuarded for failure; the error code rides in index 1 of the args array,
     * which Closure5 reads back.
     */
    static final void failGuarded(DestroyCbtVolumesFlowCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DestroyCbtVolumesFlowCompletionAjcClosure5(args));
    }
}
