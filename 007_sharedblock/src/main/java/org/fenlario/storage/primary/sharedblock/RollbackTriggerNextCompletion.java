/*
 * Bridges a Completion to a flow step: success advances the trigger with next(), and failure fails
 * it with the same error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class RollbackTriggerNextCompletion extends Completion {
    private final FlowTrigger trigger;

    /**
     * backup and backups are handed to the Completion base as given.
     */
    RollbackTriggerNextCompletion(AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
