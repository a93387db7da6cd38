/*
 * Per-item completion inside a loop driven by a WhileCompletion. Both outcomes call done, so one
 * item's failure never stops the loop. A failure is only recorded in the shared ErrorCodeList.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$3$2 extends Completion {
    final SharedBlockKvmBackend$3 outer;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$3$2(SharedBlockKvmBackend$3 outer, AsyncBackup parent, AsyncBackup[] parents, WhileCompletion completion, ErrorCodeList errList) {
        super(parent, parents);
        this.outer = outer;
        this.whileCompletion = completion;
        this.errList = errList;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is recorded before done so that the loop's final handler can already see it
        // when the last item finishes.
        errList.getCauses().add(errorCode);
        whileCompletion.done();
    }
}
