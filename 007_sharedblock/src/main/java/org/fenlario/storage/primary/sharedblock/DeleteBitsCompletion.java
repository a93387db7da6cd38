/*
 * Receives the agent reply to a delete-bits command and drives the flow trigger: success calls
 * next, and fail passes the error code on. Each callback first sets thread context, then runs
 * through AsyncBackupAspect's around advice. The success path is success, Closure3,
 * successSingleCallBody, Closure1, successBody. The failure path is fail, Closure7,
 * failSingleCallBody, Closure5, failBody. The single-call step wraps the body in
 * CompletionSingleCallAspect's around advice.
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

class DeleteBitsCompletion extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final DeleteBitsFlow flow;
    private final FlowTrigger trigger;

    /**
     * backup is the outer completion of the delete.
     */
    DeleteBitsCompletion(DeleteBitsFlow flow, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Registers this completion with HasThreadContextAspect as soon as it is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DeleteBitsCompletionClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DeleteBitsCompletionClosure7(new Object[]{this, errorCode}));
    }

    static void successBody(DeleteBitsCompletion completion, SharedBlockKvmCommands.AgentRsp returnValue) {
        // The reply is not examined; reaching success is enough for the workflow to continue.
        completion.trigger.next();
    }

    // guards the success body so that the completion is called only once
    static void successSingleCallBody(DeleteBitsCompletion completion, SharedBlockKvmCommands.AgentRsp returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new DeleteBitsCompletionClosure1(new Object[]{completion, returnValue}));
    }

    static void failBody(DeleteBitsCompletion completion, ErrorCode errorCode) {
        // The agent's error code goes to the trigger unchanged, so the flow fails with exactly
        // that error.
        completion.trigger.fail(errorCode);
    }

    // guards the fail body so that the completion is called only once
    static void failSingleCallBody(DeleteBitsCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new DeleteBitsCompletionClosure5(new Object[]{completion, errorCode}));
    }
}
