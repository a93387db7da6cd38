/*
 * Per-item Completion inside a While loop. Success and failure both mark the item done, so the
 * loop always runs to its end. A failure first adds its ErrorCode to the shared errList, which
 * $11$3 inspects once the loop finishes.
 */
package org.fenlario.storage.device;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class StorageDeviceManagerImpl$11$2 extends Completion {
    final StorageDeviceManagerImpl$11 outer;
    private final WhileCompletion whileCompletion;
    private final ErrorCodeList errList;

    StorageDeviceManagerImpl$11$2(StorageDeviceManagerImpl$11 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion, ErrorCodeList errList) {
        this.outer = outer;
        this.whileCompletion = whileCompletion;
        this.errList = errList;
        super(backup, backups);
    }

    @Override
    public void success() {
        this.whileCompletion.done();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The cause is added before done so it is already in errList when the loop's final
        // callback runs.
        this.errList.getCauses().add(errorCode);
        this.whileCompletion.done();
    }
}
