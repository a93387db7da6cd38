/*
 * Per-iteration completion for a while loop. Success signals the loop item done. Failure first
 * records the error with the loop and then signals done in the same way.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

    class BlockPrimaryStorageBase$ImageCache$2$11$2 extends Completion {
        final WhileCompletion whileCompletion;
        final BlockPrimaryStorageBase$ImageCache$2$11 enclosingFlow;

        BlockPrimaryStorageBase$ImageCache$2$11$2(BlockPrimaryStorageBase$ImageCache$2$11 enclosingFlow,
                                                  AsyncBackup backup,
                                                  AsyncBackup[] backups,
                                                  WhileCompletion completion) {
            super(backup, backups);
            this.enclosingFlow = enclosingFlow;
            whileCompletion = completion;
        }

        @Override
        public void success() {
            whileCompletion.done();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The error is added before done() so that it is already recorded when the item is
            // reported finished.
            whileCompletion.addError(errorCode);
            whileCompletion.done();
        }
    }
