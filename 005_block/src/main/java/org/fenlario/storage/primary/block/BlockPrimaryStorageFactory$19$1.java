/*
 * A plain completion with no advice of its own. On success it writes the LUN record reached
 * through the outer error handler and advances the flow. On failure it fails the flow with the
 * same error code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$19$1 extends Completion {
    final BlockPrimaryStorageFactory$19 errorHandler;
    final FlowTrigger flowTrigger;

    BlockPrimaryStorageFactory$19$1(BlockPrimaryStorageFactory$19 errorHandler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger flowTrigger) {
        super(asyncBackup, asyncBackups);
        this.errorHandler = errorHandler;
        this.flowTrigger = flowTrigger;
    }

    @Override
    public void success() {
        // The record is written through the factory's static accessor before next(). The following
        // step therefore runs against the saved record.
        BlockPrimaryStorageFactory._access$300(this.errorHandler.factory).update(this.errorHandler.blockScsiLunVO);
        this.flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.flowTrigger.fail(errorCode);
    }
}
