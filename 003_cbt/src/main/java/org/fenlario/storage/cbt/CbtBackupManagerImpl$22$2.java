/*
 * Completion that rolls back the flow trigger on either outcome: success and fail both call
 * rollback, and fail drops its error code, so the rollback goes on even when the step it waited on
 * failed.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$22$2 extends Completion {
    final CbtBackupManagerImpl$22 outer;
    private final FlowRollback trigger;

    CbtBackupManagerImpl$22$2(CbtBackupManagerImpl$22 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowRollback flowRollback) {
        super(asyncBackup, asyncBackupArr);
        this.outer = outer;
        this.trigger = flowRollback;
    }

    @Override
    public void success() {
        this.trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.rollback();
    }
}
