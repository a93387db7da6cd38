package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Ties one asynchronous call to one While item.
 */
class BlockPrimaryStorageBase$31$2 extends Completion {
    final WhileCompletion val$whileCompletion;
    final BlockPrimaryStorageBase$31 this$1;

    BlockPrimaryStorageBase$31$2(BlockPrimaryStorageBase$31 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.this$1 = outer;
        this.val$whileCompletion = whileCompletion;
    }

    /**
     * Success finishes this item.
     */
    public void success() {
        this.val$whileCompletion.done();
    }

    /**
     * Failure records the error and finishes this item, so the loop's done handler sees it in its error list.
     */
    public void fail(ErrorCode errorCode) {
        this.val$whileCompletion.addError(errorCode);
        this.val$whileCompletion.done();
    }
}
