/*
 * Bridges a Completion into a workflow rollback step. Both success and fail call rollback() on the
 * FlowRollback, so the rollback chain goes on whatever the wrapped action's outcome, and the error
 * code from a failure is dropped.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$142$2 extends Completion {
    final SharedBlockKvmBackend$142 outer;
    private final FlowRollback rollback;

    SharedBlockKvmBackend$142$2(SharedBlockKvmBackend$142 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
        this.outer = outer;
        this.rollback = rollback;
    }

    public void success() {
        this.rollback.rollback();
    }

    public void fail(ErrorCode errorCode) {
        this.rollback.rollback();
    }
}
