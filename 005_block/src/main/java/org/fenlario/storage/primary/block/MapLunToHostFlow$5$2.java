/*
 * Completion that resumes a rollback chain whatever the outcome: success and fail both call
 * rollback() on the stored FlowRollback, and the error code is dropped.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class MapLunToHostFlow$5$2 extends Completion {
    final MapLunToHostFlow$5 this$1;
    final FlowRollback val$trigger;

    MapLunToHostFlow$5$2(MapLunToHostFlow$5 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowRollback flowRollback) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowRollback;
    }

    @Override
    public void success() {
        this.val$trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is not passed on; the chain resumes just as on success.
        this.val$trigger.rollback();
    }
}
