/*
 * Handles the agent's reply to the add-disk command sent by SharedBlockKvmBackend$10. On success
 * it sets the host ref status for the backend's own UUID and this host to Connected, then moves
 * the flow on. On failure it fails the flow with the error. Both callbacks run the
 * SetThreadContextAspect before-advice and then the AsyncBackupAspect around-advice, whose closure
 * wraps the body in the CompletionSingleCallAspect around-advice. Only success_aroundBody0 and
 * fail_aroundBody4 do the work.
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
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

class SharedBlockKvmBackend$10$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final SharedBlockKvmBackend$10 outer;
    /**
     * The host the command was sent to; its UUID picks which host ref is set to Connected.
     */
    private final HostInventory hostInventory;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$10$1(SharedBlockKvmBackend$10 param, AsyncBackup backup, AsyncBackup[] backups, HostInventory hostInventory, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = param;
        this.hostInventory = hostInventory;
        this.trigger = flowTrigger;
        // Runs the HasThreadContextAspect after-advice on this instance only once all fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp agentRsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] state = {this, agentRsp};
        // The closure reads the response back from state[1], so the {this, response} order
        // matters.
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$10$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] state = {this, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$10$1$AjcClosure7(state));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$10$1 task, SharedBlockKvmCommands.AgentRsp response) {
        // The status is updated before next(), so later flow steps already see the host as
        // Connected.
        task.outer.backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(task.outer.backend.self.getUuid(), task.hostInventory.getUuid(), PrimaryStorageHostStatus.Connected);
        task.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$10$1 task, SharedBlockKvmCommands.AgentRsp response) {
        Object[] state = {task, response};
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(task, new SharedBlockKvmBackend$10$1$AjcClosure1(state));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$10$1 task, ErrorCode errorCode) {
        // Failure changes no status; the host ref keeps whatever status it had.
        task.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$10$1 task, ErrorCode errorCode) {
        Object[] state = {task, errorCode};
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(task, new SharedBlockKvmBackend$10$1$AjcClosure5(state));
    }
}
