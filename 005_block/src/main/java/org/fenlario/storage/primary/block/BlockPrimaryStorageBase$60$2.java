/*
 * Completion used during rollback: whether the cleanup it waits on succeeds or fails, it continues
 * the rollback chain, so one failed cleanup does not stop the remaining rollback.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$60$2 extends Completion {
    final FlowRollback val$trigger;
    final BlockPrimaryStorageBase$60 this$1;

    BlockPrimaryStorageBase$60$2(BlockPrimaryStorageBase$60 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowRollback flowRollback) {
        this.this$1 = outer;
        this.val$trigger = flowRollback;
        super(asyncBackup, asyncBackupArr);
    }

    @Override
    public void success() {
        this.val$trigger.rollback();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error code is dropped; rollback proceeds exactly as on success.
        this.val$trigger.rollback();
    }
}
