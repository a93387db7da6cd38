/*
 * Per-iteration completion for a WhileCompletion loop. Whether the step succeeds or fails it calls
 * done(), so a failure only gets recorded and never stops the loop.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$1$2 extends Completion {
    final SharedBlockKvmBackend$1 outer;
    private final WhileCompletion completion;
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$1$2(SharedBlockKvmBackend$1 param, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(backup, backups);
        this.outer = param;
        this.completion = whileCompletion;
        this.errList = errorCodeList;
    }

    @Override
    public void success() {
        this.completion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The cause is added before done() so that a final handler holding the same list can see
        // it.
        this.errList.getCauses().add(errorCode);
        this.completion.done();
    }
}
