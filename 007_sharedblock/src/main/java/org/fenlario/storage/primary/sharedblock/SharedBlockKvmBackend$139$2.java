/*
 * Completion used while rolling back a flow step: whether the agent call succeeds or fails, it
 * calls rollback on the FlowRollback. A failed agent call therefore never blocks the rollback, and
 * its error code is dropped.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$139$2 extends ReturnValueCompletion<SharedBlockKvmCommands.AgentRsp> {

    final SharedBlockKvmBackend$139 outer;
    private final FlowRollback trigger;

    SharedBlockKvmBackend$139$2(SharedBlockKvmBackend$139 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowRollback;
    }

    @Override
    public void success(SharedBlockKvmCommands.AgentRsp returnValue) {trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {trigger.rollback();
    }
}
