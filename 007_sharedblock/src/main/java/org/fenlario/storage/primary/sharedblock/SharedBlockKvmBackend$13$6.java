/*
 * Closing callback of a loop run during rollback: when the loop reports done, it calls rollback on
 * the stored FlowRollback whatever errorCodeList holds, so the rollback chain continues.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$13$6 extends WhileDoneCompletion {
    final /* synthetic */ SharedBlockKvmBackend$13 this$2;
    private final FlowRollback val$trigger;

    SharedBlockKvmBackend$13$6(SharedBlockKvmBackend$13 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$trigger = flowRollback;
    }

    public void done(ErrorCodeList errorCodeList) {
        this.val$trigger.rollback();
    }
}
