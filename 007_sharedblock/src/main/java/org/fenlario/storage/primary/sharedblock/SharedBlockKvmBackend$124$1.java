/*
 * Completion for the exclusive-lock flow step: success advances the step's flow trigger, and fail
 * forwards the error code to it. Each callback sets the thread context first, then enters the
 * async-backup around advice with an outer closure. That closure calls the matching SingleCall
 * method, which wraps triggerNext or triggerFail in the single-call advice. The trigger is
 * therefore touched only at the innermost level, after both advice layers have run.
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

class SharedBlockKvmBackend$124$1
extends Completion {
    final SharedBlockKvmBackend$124 flow;
    /**
     * Set once in the constructor; the static body methods read it through their completion
     * argument rather than through this.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$124$1(SharedBlockKvmBackend$124 lockVolumesFlow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArray, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackupArray);
        this.flow = lockVolumesFlow;
        this.trigger = flowTrigger;
        // Runs after the superclass has stored the backups and both fields are assigned, so the
        // thread-context after advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // woven advice: thread context, then async backup around the single-call guarded body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$124$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$124$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void triggerNext(SharedBlockKvmBackend$124$1 completion) {
        completion.trigger.next();
    }

    static final void successSingleCall(SharedBlockKvmBackend$124$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SharedBlockKvmBackend$124$1$AjcClosure1(new Object[]{completion}));
    }

    static final void triggerFail(SharedBlockKvmBackend$124$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * The error code sits in slot 1 of the closure array, after the completion in slot 0, which is
     * the layout AjcClosure5 reads.
     */
    static final void failSingleCall(SharedBlockKvmBackend$124$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SharedBlockKvmBackend$124$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
