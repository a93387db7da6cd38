/*
 * Connects a plain Completion to a workflow FlowTrigger. A success calls next on the trigger, so
 * the flow goes on to its next step. A failure calls fail on the trigger with the same ErrorCode,
 * so the error reaches the flow without change.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class GetBatchVolumeSizeTriggerCompletion extends Completion {
    final GetBatchVolumeSizeCompletion outer;
    private final FlowTrigger trigger;

    GetBatchVolumeSizeTriggerCompletion(GetBatchVolumeSizeCompletion outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = flowTrigger;
    }

    @Override
    public void success() {
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
