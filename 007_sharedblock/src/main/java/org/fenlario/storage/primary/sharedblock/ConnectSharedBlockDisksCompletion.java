/*
 * Callback for the disk-connect job started by ConnectSharedBlockDisksFlow: success advances the
 * flow chain and failure fails it with the given error. The Boolean result is not inspected, so
 * any successful return, true or false, calls trigger.next(). Like the other completions here,
 * success and fail each pass through the thread-context before advice, then the async-backup
 * around advice, then the single-call around advice, each around layer reached by a closure whose
 * run calls the next static method.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ConnectSharedBlockDisksCompletion extends ReturnValueCompletion<Boolean> {
    private final FlowTrigger trigger;
    ConnectSharedBlockDisksFlow flow;
    ConnectSharedBlockDisksCompletion(ConnectSharedBlockDisksFlow flow, AsyncBackup parent, AsyncBackup[] backups, FlowTrigger trigger) {
        super(parent, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Called last so the advice sees flow and trigger already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(Boolean returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure holds {this, returnValue}; its index 1 carries the result to the inner
        // steps.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new ConnectSharedBlockDisksCompletion$AjcClosure3(new Object[] {this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new ConnectSharedBlockDisksCompletion$AjcClosure7(new Object[] {this, errorCode}));
    }

    // actual success handling, run inside the single-call advice
    static final void successBody(ConnectSharedBlockDisksCompletion completion, Boolean returnValue) {
        // Even a null or false returnValue reaches here and still advances the chain.
        completion.trigger.next();
    }

    static final void successAdvised(ConnectSharedBlockDisksCompletion completion, Boolean returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new ConnectSharedBlockDisksCompletion$AjcClosure1(new Object[] {completion, returnValue}));
    }

    // actual failure handling, run inside the single-call advice
    static final void failBody(ConnectSharedBlockDisksCompletion completion, ErrorCode errorCode) {
        // Unlike ConnectKvmSharedBlockCompletion, no reply is set here; the error goes only to the
        // trigger.
        completion.trigger.fail(errorCode);
    }

    static final void failAdvised(ConnectSharedBlockDisksCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new ConnectSharedBlockDisksCompletion$AjcClosure5(new Object[] {completion, errorCode}));
    }
}
