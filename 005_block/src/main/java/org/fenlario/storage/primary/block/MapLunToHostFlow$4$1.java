/*
 * Completion for the LUN discovery command sent to the host: success advances the flow and failure
 * fails it with the received error code. Each public callback runs a thread-context before hook,
 * then AsyncBackupAspect around advice over a closure that reaches a second static method. That
 * method adds a CompletionSingleCallAspect around layer, and only its closure runs the static body
 * that touches the trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MapLunToHostFlow$4$1 extends Completion {
    final MapLunToHostFlow$4 this$1;
    /**
     * The flow chain to advance or fail; it is also the AsyncBackup handed to the superclass.
     */
    private final FlowTrigger val$trigger;

    MapLunToHostFlow$4$1(MapLunToHostFlow$4 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        // Runs the thread-context aspect's after-construction hook on this new completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(MapLunToHostFlow$4$1 completion) {
        // Nothing is read from the discovery result; completing the command is enough to move to
        // the next step.
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(MapLunToHostFlow$4$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // Success carries no value, so the closure array has one slot for the completion, while
        // the fail path uses two.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MapLunToHostFlow$4$1$AjcClosure1(args));
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Outer layer of the success path; AjcClosure3 leads to success_aroundBody2 and from there
        // to the single-call layer.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MapLunToHostFlow$4$1$AjcClosure3(args));
    }

    static final void fail_aroundBody4(MapLunToHostFlow$4$1 completion, ErrorCode errorCode) {
        // The discovery error goes to the flow unchanged, with no retry.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MapLunToHostFlow$4$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MapLunToHostFlow$4$1$AjcClosure5(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Slot 1 carries the error code that AjcClosure7 reads from its state and passes to
        // fail_aroundBody6.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MapLunToHostFlow$4$1$AjcClosure7(args));
    }
}
