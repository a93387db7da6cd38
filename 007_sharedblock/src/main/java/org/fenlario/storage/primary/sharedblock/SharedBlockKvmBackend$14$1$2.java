/*
 * Per-host completion inside the While loop: success just ends that host's iteration, while
 * failure adds the error code to the shared ErrorCodeList and then ends the iteration too. One
 * host's failure therefore does not stop the others, and the collected causes are judged only when
 * the loop finishes.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$14$1$2 extends Completion {

    final SharedBlockKvmBackend$14$1 outer;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;

    SharedBlockKvmBackend$14$1$2(SharedBlockKvmBackend$14$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion,
                                                           ErrorCodeList errorCodeList) {
        super(backup, backups);
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.errList = errorCodeList;
    }

    @Override
    public void success() {whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {errList.getCauses().add(errorCode);
                whileCompletion.done();
            }
}
