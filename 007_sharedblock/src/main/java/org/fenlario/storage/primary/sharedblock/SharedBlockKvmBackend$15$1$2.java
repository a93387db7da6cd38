/*
 * Per-host completion inside the destination-path loop. A failure is appended to the shared
 * errList before done, while success just calls done, so every host's outcome advances the While.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$15$1$2 extends Completion {

    private final WhileCompletion val$comp;
    private final ErrorCodeList val$errList;
    final SharedBlockKvmBackend$15$1 this$2;

    /**
     * The error is added before done, so errList already holds it if this done completes the loop
     * and the final check runs.
     */
    public void fail(ErrorCode errorCode) {
        this.val$errList.getCauses().add(errorCode);
        this.val$comp.done();
    }

    public void success() {
        this.val$comp.done();
    }

    SharedBlockKvmBackend$15$1$2(SharedBlockKvmBackend$15$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(asyncBackup, asyncBackupArr);
        this.this$2 = outer;
        this.val$comp = whileCompletion;
        this.val$errList = errorCodeList;
    }
}
