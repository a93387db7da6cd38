/*
 * Per-item callback inside a loop driven by a WhileCompletion. On success it records installPath
 * in vmVolumesStruct.createdLvInstallPaths, and on failure it adds the error to errList. Either
 * way it calls whileCompletion.done(), so the loop moves on and errors are gathered instead of
 * stopping it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$13$2 extends Completion {
    final /* synthetic */ SharedBlockKvmBackend$13 this$2;
    private final SharedBlockKvmBackend$2VmVolumesStruct val$vmVolumesStruct;
    private final String val$installPath;
    private final WhileCompletion val$whileCompletion;
    private final ErrorCodeList val$errList;

    SharedBlockKvmBackend$13$2(SharedBlockKvmBackend$13 outer, AsyncBackup backup, AsyncBackup[] backups, SharedBlockKvmBackend$2VmVolumesStruct vmVolumesStruct, String installPath, WhileCompletion whileCompletion, ErrorCodeList errorCodeList) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$vmVolumesStruct = vmVolumesStruct;
        this.val$installPath = installPath;
        this.val$whileCompletion = whileCompletion;
        this.val$errList = errorCodeList;
    }

    public void success() {
        this.val$vmVolumesStruct.createdLvInstallPaths.add(this.val$installPath);
        this.val$whileCompletion.done();
    }

    public void fail(ErrorCode errorCode) {
        // Causes accumulate per failed item; two failed items leave two entries in errList.
        this.val$errList.getCauses().add(errorCode);
        this.val$whileCompletion.done();
    }
}
