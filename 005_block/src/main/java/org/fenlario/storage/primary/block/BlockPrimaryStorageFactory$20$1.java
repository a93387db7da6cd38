/*
 * A relay completion with no advice and no database work. Success advances the flow trigger, and
 * failure fails the trigger with the error code unchanged. The outer done handler is kept in a
 * field.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$20$1 extends Completion {
    final BlockPrimaryStorageFactory$20 doneHandler;
    final FlowTrigger flowTrigger;

    BlockPrimaryStorageFactory$20$1(BlockPrimaryStorageFactory$20 doneHandler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.doneHandler = doneHandler;
        this.flowTrigger = flowTrigger;
    }

    @Override
    public void success() {
        this.flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.flowTrigger.fail(errorCode);
    }
}
