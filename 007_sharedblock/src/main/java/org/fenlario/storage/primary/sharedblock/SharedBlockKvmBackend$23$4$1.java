/*
 * Callback for the image-to-volume agent request: it moves the download flow on when the agent
 * reports success and fails it otherwise. Each entry point runs inside two around-advice layers.
 * Success goes through AsyncBackupAspect with AjcClosure3 into success_aroundBody2, then through
 * CompletionSingleCallAspect with AjcClosure1 into success_aroundBody0. Fail takes the same route
 * through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4. Unlike the
 * format-conversion callback, this one leaves the shared reply untouched.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$23$4$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$23$4 this$2;
    private final FlowTrigger val$trigger;

    SharedBlockKvmBackend$23$4$1(SharedBlockKvmBackend$23$4 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$2 = outer;
        this.val$trigger = flowTrigger;
        super(backup, backups);
        // Runs the HasThreadContextAspect after-advice once the object is built, after the super
        // constructor has stored the backup arguments.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        // The SetThreadContextAspect before-advice runs ahead of both around layers.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$4$1$AjcClosure3 closure = new SharedBlockKvmBackend$23$4$1$AjcClosure3(new Object[]{this, returnValue});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$23$4$1 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        // A response can carry success false without the transport failing, so both outcomes
        // arrive here. The error text is passed to "%s" as data and is not used as the format.
        if (returnValue.success) {
            self.val$trigger.next();
        } else {
            self.val$trigger.fail(Platform.operr("%s", returnValue.error));
        }
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$23$4$1 self, SharedBlockKvmCommands.AgentRsp returnValue) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$23$4$1$AjcClosure1 closure = new SharedBlockKvmBackend$23$4$1$AjcClosure1(new Object[]{self, returnValue});
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$4$1$AjcClosure7 closure = new SharedBlockKvmBackend$23$4$1$AjcClosure7(new Object[]{this, errorCode});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    /**
     * A failure of the call itself reaches the flow as the original error code, without the operr
     * wrapping that a failed response gets.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$23$4$1 self, ErrorCode errorCode) {
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$23$4$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$23$4$1$AjcClosure5 closure = new SharedBlockKvmBackend$23$4$1$AjcClosure5(new Object[]{self, errorCode});
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
    }
}
