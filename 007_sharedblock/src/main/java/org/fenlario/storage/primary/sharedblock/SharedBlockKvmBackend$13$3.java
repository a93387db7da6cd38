/*
 * Closing callback of an inner loop. When the loop finishes, it copies the first error gathered in
 * loopErrList, if there is one, into the outer errList, then tells the outer whileCompletion that
 * this item is done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$13$3 extends WhileDoneCompletion {
    final /* synthetic */ SharedBlockKvmBackend$13 this$2;
    private final ErrorCodeList val$loopErrList;
    private final ErrorCodeList val$errList;
    private final WhileCompletion val$whileCompletion;

    SharedBlockKvmBackend$13$3(SharedBlockKvmBackend$13 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errorCodeList, ErrorCodeList errList, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$loopErrList = errorCodeList;
        this.val$errList = errList;
        this.val$whileCompletion = whileCompletion;
    }

    public void done(ErrorCodeList lastErrorCodeList) {
        // Only the first cause is carried over; with three inner failures the outer list grows by
        // one. lastErrorCodeList is not read.
        if (!this.val$loopErrList.getCauses().isEmpty()) {
            this.val$errList.getCauses().add(this.val$loopErrList.getCauses().get(0));
        }
        this.val$whileCompletion.done();
    }
}
