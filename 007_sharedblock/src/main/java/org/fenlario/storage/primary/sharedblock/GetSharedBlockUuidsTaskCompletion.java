/*
 * Completion for one item of a while loop. success only marks the item done. fail first records
 * the error in the shared errList and then marks the item done. Each item therefore reaches done
 * whatever its outcome, and the loop can finish.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class GetSharedBlockUuidsTaskCompletion extends Completion {
    final DeactivateConversionSourceFlow task;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;

    GetSharedBlockUuidsTaskCompletion(DeactivateConversionSourceFlow task, AsyncBackup backup, WhileCompletion whileCompletion, ErrorCodeList errList) {
        super(backup);
        this.task = task;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
    }

    @Override
    public void success() {
        whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // errList is shared with GetSharedBlockUuidsTaskDoneHandler, which fails the flow if any
        // cause is recorded here.
        errList.getCauses().add(errorCode);
        whileCompletion.done();
    }
}
