/*
 * Handles the reply of the check-bits call. A reply with success false fails the flow with an
 * operation error built from its error text. Otherwise, existing is stored in the enclosing
 * ShareFlow's volumeExists flag before the flow moves on.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$9$1$1$1 extends ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp> {
    final MiniStorageKvmBackend$9$1$1 this$3;
    private final FlowTrigger flowTrigger;

    MiniStorageKvmBackend$9$1$1$1(MiniStorageKvmBackend$9$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$3 = outer;
        flowTrigger = trigger;
    }

    @Override
    public void success(MiniStorageKvmCommands.CheckBitsRsp rsp) {
        if (!rsp.success) {
            flowTrigger.fail(Platform.operr(rsp.error));
            return;
        }

        // Written before next, so any later step that reads the flag, such as the image-cache
        // download's skip check, sees the result.
        this$3.this$2.volumeExists = rsp.existing;
        flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        flowTrigger.fail(errorCode);
    }

}
