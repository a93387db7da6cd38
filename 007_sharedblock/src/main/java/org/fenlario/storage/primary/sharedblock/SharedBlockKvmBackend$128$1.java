package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Completion for the createempty call of the "create new volume" step: the step goes on when the
 * volume is made and fails with the agent's error otherwise.
 */
class SharedBlockKvmBackend$128$1 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {
    final /* synthetic */ SharedBlockKvmBackend$128 this$1;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$128$1(SharedBlockKvmBackend$128 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.trigger = flowTrigger;
    }

    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {
        trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
