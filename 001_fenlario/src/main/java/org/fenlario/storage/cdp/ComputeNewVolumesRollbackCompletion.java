/*
 * Completion used during rollback. It continues the rollback chain whether the undo action
 * succeeded or failed, so a failed undo does not halt the rest of the rollback.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class ComputeNewVolumesRollbackCompletion extends Completion {
    private final FlowRollback trigger;
    final ComputeNewVolumesFlow flow;

    ComputeNewVolumesRollbackCompletion(ComputeNewVolumesFlow this$0, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
        super(backup, backups);
        this.flow = this$0;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.rollback();
    }
}
