/*
 * Relays the outcome of an attach-SCSI-LUN task to an outer ReturnValueCompletion and then
 * advances the SyncTaskChain.
 */
package org.fenlario.storage.device;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceEvent;

class StorageDeviceManagerImpl$41$1 extends ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> {
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;
    final StorageDeviceManagerImpl$41 outer;

    StorageDeviceManagerImpl$41$1(StorageDeviceManagerImpl$41 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, ReturnValueCompletion completion, SyncTaskChain syncTaskChain) {
        this.outer = outer;
        this.completion = completion;
        this.chain = syncTaskChain;
        super(asyncBackup, asyncBackupArr);
    }

    public void success(APIAttachScsiLunToVmInstanceEvent ret) {
        // The outer completion is told first, and only then does chain.next() release the chain,
        // so later tasks start after the result is handed on.
        this.completion.success(ret);
        this.chain.next();
    }

    public void fail(ErrorCode errorCode) {
        // Failure follows the same order, so the chain advances in both outcomes.
        this.completion.fail(errorCode);
        this.chain.next();
    }
}
