/*
 * Bridges a Completion to a flow rollback: success and failure both call rollback.rollback(), so
 * the rollback goes on either way.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class RollbackTriggerRollbackCompletion extends Completion {
    private final FlowRollback rollback;

    RollbackTriggerRollbackCompletion(AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.rollback = rollback;
    }

    @Override
    public void success() {
        rollback.rollback();
    }

    /**
     * The error code is dropped here; none of it reaches the rollback.
     */
    @Override
    public void fail(ErrorCode errorCode) {
        rollback.rollback();
    }
}
