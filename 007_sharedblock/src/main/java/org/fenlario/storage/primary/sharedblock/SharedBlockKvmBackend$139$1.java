/*
 * Adapts an agent response completion to a flow step: success moves the flow to its next step, and
 * fail stops it with the same error code. The AgentRsp value is never read, so any successful
 * reply counts.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$139$1 extends
        ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {

    final SharedBlockKvmBackend$139 outer;
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$139$1(SharedBlockKvmBackend$139 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {trigger.fail(errorCode);
    }
}
