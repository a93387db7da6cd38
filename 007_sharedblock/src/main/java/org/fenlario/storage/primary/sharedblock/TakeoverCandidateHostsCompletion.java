/*
 * Completion for the candidate-host takeover step: success advances the flow trigger, and fail
 * fails it with the given error. Each public method runs the thread-context advice first. Then it
 * hands the async-backup aspect a closure (3 for success, 7 for failure) whose run calls the
 * matching SingleCall method. That method hands the single-call aspect a second closure (1 or 5),
 * which finally calls handleSuccess or handleFailure. The constructor also runs the thread-context
 * after-construction advice.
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

class TakeoverCandidateHostsCompletion extends Completion {
    final TakeoverCandidateHostsFlow flow;
    private final FlowTrigger trigger;

    TakeoverCandidateHostsCompletion(TakeoverCandidateHostsFlow flowOfOuter, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger triggerOfOuter){
        super(backup,backups);
        this.trigger = triggerOfOuter;
        this.flow = flowOfOuter;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Innermost success step, reached through closure 1, which advances the trigger.
     */
    static final void handleSuccess(TakeoverCandidateHostsCompletion completion) {
        completion.trigger.next();
    }

    // woven advice: thread context, then async backup around the single-call guard
    public void success(){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        Object[] args = new Object[1];
        args[0] = this;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new TakeoverCandidateHostsCompletionAjcClosure3(args));
    }

    /**
     * Inner layer for success, reached from closure 3; it wraps handleSuccess in the single-call
     * around advice.
     */
    static final void handleSuccessSingleCall(TakeoverCandidateHostsCompletion completion) {
        Object[] args = new Object[1];
        args[0] = completion;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new TakeoverCandidateHostsCompletionAjcClosure1(args));
    }

    static final void handleFailure(TakeoverCandidateHostsCompletion completion, ErrorCode errorCode) {
        // Passes the error given to fail straight to the trigger, so the flow fails with that same
        // error.
        completion.trigger.fail(errorCode);
    }

    public void fail(ErrorCode errorCode){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        Object[] args = new Object[2];
        args[0] = this;
        // errorCode sits at index 1; closures 7 and 5 read it from their saved state, not from the
        // args they are run with.
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new TakeoverCandidateHostsCompletionAjcClosure7(args));
    }

    /**
     * Inner layer for failure, reached from closure 7; it wraps handleFailure in the single-call
     * around advice.
     */
    static final void handleFailureSingleCall(TakeoverCandidateHostsCompletion completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new TakeoverCandidateHostsCompletionAjcClosure5(args));
    }
}
