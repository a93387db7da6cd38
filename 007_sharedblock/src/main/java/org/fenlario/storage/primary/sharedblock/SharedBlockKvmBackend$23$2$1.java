/*
 * Handles the agent's answer to the resize command. An answer delivered through success still
 * fails the flow when its success flag is false, with the agent's error text made into an
 * operation error; only a true flag advances the flow. A failure delivered through fail is passed
 * to the trigger unchanged. Each callback sets thread context and then runs through the
 * AsyncBackup aspect and the single-call aspect: success goes via AjcClosure3 and then
 * AjcClosure1, and fail goes via AjcClosure7 and then AjcClosure5.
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

class SharedBlockKvmBackend$23$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$23$2 flow;
    /**
     * Trigger of the resize step; each body calls exactly one of next or fail on it.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$23$2$1(SharedBlockKvmBackend$23$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs the body through the AsyncBackup aspect, then the single-call aspect.
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // returnValue travels in args[1]; the closures read it back as the AgentRsp handed to the
        // bodies.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$23$2$1$AjcClosure3(args));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$23$2$1 self, SharedBlockKvmCommands.AgentRsp rsp) {
        if(rsp.success) {
            self.trigger.next();
        } else {
            // The agent's error goes in as an argument of the %s pattern, not as the pattern
            // itself.
            self.trigger.fail(Platform.operr("%s", new Object[]{rsp.error}));
        }

    }

    static final void success_aroundBody2(SharedBlockKvmBackend$23$2$1 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockKvmBackend$23$2$1$AjcClosure1(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // args[1] holds the ErrorCode that AjcClosure7 and AjcClosure5 read from their stored
        // array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$23$2$1$AjcClosure7(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$23$2$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$23$2$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockKvmBackend$23$2$1$AjcClosure5(args));
    }
}
