/*
 * Callback for the offline snapshot merge agent call: it advances the merge flow on success and
 * fails it with the error code otherwise. Both entry points run the same layered path. A
 * SetThreadContextAspect before-advice runs first, then an AsyncBackupAspect around-advice gets a
 * closure that carries this callback and the argument. The static body methods add a
 * CompletionSingleCallAspect around-advice before the innermost body touches the FlowTrigger. The
 * constructor registers the instance with HasThreadContextAspect after the superclass has stored
 * the backup completion.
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

class SharedBlockKvmBackend$35$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$35 flow;
    private final FlowTrigger trigger;

    /**
     * backup is the outer Completion of the merge flow, so the AsyncBackup machinery of the
     * superclass can reach it. backups is an empty array at the shown call site.
     */
    SharedBlockKvmBackend$35$1(SharedBlockKvmBackend$35 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs after the fields are assigned, so the aspect sees a fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array layout {callback, payload} must match the index order that the closure classes
        // read back when they call the body methods.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new SharedBlockKvmBackend$35$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new SharedBlockKvmBackend$35$1$AjcClosure7(args));
    }

    // Woven bodies, invoked through the AspectJ closures
    static final void success_aroundBody0(SharedBlockKvmBackend$35$1 self,
            SharedBlockKvmCommands.AgentRsp rsp) {
        // The AgentRsp contents are not inspected here; reaching success alone moves the flow to
        // its next step.
        self.trigger.next();
    }

    /**
     * Middle layer for success: it wraps the innermost body in the CompletionSingleCallAspect
     * around-advice, using the same {callback, response} layout.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$35$1 self, SharedBlockKvmCommands.AgentRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new SharedBlockKvmBackend$35$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$35$1 self, ErrorCode errorCode) {
        // Passes the ErrorCode to the flow unchanged, so the flow's error handling receives the
        // agent-call failure as is.
        self.trigger.fail(errorCode);
    }

    /**
     * Middle layer for fail, mirroring success_aroundBody2 but with CompletionSingleCallAspect
     * advice 4 and closure AjcClosure5.
     */
    static final void fail_aroundBody6(SharedBlockKvmBackend$35$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new SharedBlockKvmBackend$35$1$AjcClosure5(args));
    }

}
