/*
 * Per-item completion for the child-path loop in SharedBlockKvmBackend$172$2. Success and failure
 * both close the item with whileCompletion.done(), so one failing path never halts the loop.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$172$2$1 extends Completion {
    private final String childrenPath;
    private final WhileCompletion whileCompletion;
    final SharedBlockKvmBackend$172$2 outer;

    SharedBlockKvmBackend$172$2$1(SharedBlockKvmBackend$172$2 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, String childrenPath) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.childrenPath = childrenPath;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is recorded with the relative childrenPath and the cause's details before the
        // item is closed.
        whileCompletion.addError(Platform.operr("active installPath %s failed, because %s", childrenPath,
                errorCode.getDetails()));
        whileCompletion.done();
    }
}
