/*
 * Completion that passes its outcome on to a flow trigger: success advances the trigger with next,
 * and fail hands the error code to the trigger's fail.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$51$1 extends Completion {
    /**
     * The trigger that receives both outcomes.
     */
    final FlowTrigger val$flowTrigger;
    final BlockPrimaryStorageBase$51 handler;

    BlockPrimaryStorageBase$51$1(BlockPrimaryStorageBase$51 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        this.handler = handler;
        this.val$flowTrigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
    }

    @Override // org.fenlario.header.core.Completion
    public void success() {
        // No result value is passed on; the trigger only moves to its next step.
        this.val$flowTrigger.next();
    }

    @Override // org.fenlario.header.core.Completion
    public void fail(ErrorCode errorCode) {
        this.val$flowTrigger.fail(errorCode);
    }
}
