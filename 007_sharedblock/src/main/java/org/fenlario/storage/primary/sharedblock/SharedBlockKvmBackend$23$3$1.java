/*
 * Receives the agent's answer to the raw-format conversion request and turns it into one step of
 * the download flow: the captured trigger either moves on or fails. Each public callback first
 * runs the SetThreadContextAspect before-advice, then packs itself and its argument into a closure
 * for the AsyncBackupAspect around-advice. The static aroundBody methods hold the work, and
 * success_aroundBody2 and fail_aroundBody6 add a CompletionSingleCallAspect around-advice layer.
 * Only the success path writes shared state, which is the reply owned by the enclosing download
 * flow.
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

class SharedBlockKvmBackend$23$3$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$23$3 this$2;
    /**
     * The trigger of the flow step that sent the request; each aroundBody path ends in exactly one
     * call on it.
     */
    private final FlowTrigger val$trigger;

    SharedBlockKvmBackend$23$3$1(SharedBlockKvmBackend$23$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.this$2 = outer;
        this.val$trigger = flowTrigger;
        super(backup, backups);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$3$1$AjcClosure3 closure = new SharedBlockKvmBackend$23$3$1$AjcClosure3(new Object[]{this, returnValue});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, closure);
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$23$3$1 self, SharedBlockKvmCommands.AgentRsp agentRsp) {
        // The agent can report failure inside a normal response, so success still checks the flag.
        // The agent's text is passed to "%s" as an argument, so a percent sign in it is not read
        // as a format directive.
        if (!agentRsp.success) {
            self.val$trigger.fail(Platform.operr("%s", agentRsp.error));
            return;
        }
        // The shared reply is marked raw only after the agent confirms the conversion. The done
        // handler later returns this same reply object, so a skipped conversion leaves its format
        // as it was.
        self.this$2.this$1.reply.setFormat("raw");
        self.val$trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$23$3$1 self, SharedBlockKvmCommands.AgentRsp agentRsp) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$23$3$1$AjcClosure1 closure = new SharedBlockKvmBackend$23$3$1$AjcClosure1(new Object[]{self, agentRsp});
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        SharedBlockKvmBackend$23$3$1$AjcClosure7 closure = new SharedBlockKvmBackend$23$3$1$AjcClosure7(new Object[]{this, errorCode});
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, closure);
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$23$3$1 self, ErrorCode errorCode) {
        self.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$23$3$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        SharedBlockKvmBackend$23$3$1$AjcClosure5 closure = new SharedBlockKvmBackend$23$3$1$AjcClosure5(new Object[]{self, errorCode});
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
    }

    {
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
