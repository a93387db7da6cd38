/*
 * Completes one attach-SCSI-LUN task inside a SyncTaskChain. Both outcomes publish an
 * APIAttachScsiLunToVmInstanceEvent through the object returned by
 * StorageDeviceManagerImpl._access$3, and both then call chain.next().
 */
package org.fenlario.storage.device;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceEvent;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;

class StorageDeviceManagerImpl$40$1 extends ReturnValueCompletion<APIAttachScsiLunToVmInstanceEvent> {
    private final SyncTaskChain chain;
    private final APIAttachScsiLunToVmInstanceMsg msg;
    final StorageDeviceManagerImpl$40 outer;

    StorageDeviceManagerImpl$40$1(StorageDeviceManagerImpl$40 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, SyncTaskChain syncTaskChain, APIAttachScsiLunToVmInstanceMsg aPIAttachScsiLunToVmInstanceMsg) {
        this.outer = outer;
        this.chain = syncTaskChain;
        this.msg = aPIAttachScsiLunToVmInstanceMsg;
        super(asyncBackup, asyncBackupArr);
    }

    public void success(APIAttachScsiLunToVmInstanceEvent ret) {
        StorageDeviceManagerImpl._access$3(this.outer.this$0).publish(ret);
        this.chain.next();
    }

    public void fail(ErrorCode errorCode) {
        // A failure still produces an event keyed by the message id, so the caller of the API
        // message gets an answer; success is set false and the error is attached.
        APIAttachScsiLunToVmInstanceEvent evt = new APIAttachScsiLunToVmInstanceEvent(this.msg.getId());
        evt.setSuccess(false);
        evt.setError(errorCode);
        StorageDeviceManagerImpl._access$3(this.outer.this$0).publish(evt);
        // Called after publishing in both paths, so the chain moves on whatever the outcome.
        this.chain.next();
    }
}
