/*
 * Completion handed to the backend by a shared-block flow step: success advances the flow by
 * calling next on the stored trigger, and fail passes the error code to the trigger's fail. Each
 * public callback first sets the thread context, then runs its body through the async-backup
 * around advice, and inside that the single-call advice wraps the static body method, so the
 * trigger is reached only at the third layer. The constructor gives the backup completion to the
 * Completion superclass, then runs the thread-context after advice on the new instance.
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

class SharedBlockKvmBackend$123$1
extends Completion {
    /**
     * Trigger of the flow step that created this completion, and the only thing that success and
     * fail act on.
     */
    private final FlowTrigger trigger;
    final SharedBlockKvmBackend$123 flow;

    SharedBlockKvmBackend$123$1(SharedBlockKvmBackend$123 sharedBlockVolumesFlow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArray);
        this.flow = sharedBlockVolumesFlow;
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // woven advice: thread context, then async backup around the single-call guarded body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$123$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$123$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success body, reached through the single-call closure; advancing the flow is the
     * step's only effect.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$123$1 completion) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$123$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SharedBlockKvmBackend$123$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$123$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * The error code travels in slot 1 of the closure array, next to the completion in slot 0.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$123$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SharedBlockKvmBackend$123$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
