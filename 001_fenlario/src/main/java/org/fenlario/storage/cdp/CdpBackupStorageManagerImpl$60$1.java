/*
 * Completion that ends an unmount request. It publishes the event through the manager's _access$0
 * accessor, setting the ErrorCode on it first if the unmount failed. Then it calls next on the
 * sync chain so the next task with the same signature can start. Publishing comes before next, so
 * the result is out before the queue moves.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointEvent;

class CdpBackupStorageManagerImpl$60$1 extends Completion {
    final CdpBackupStorageManagerImpl$60 this$1;
    private final APIUnmountVmInstanceRecoveryPointEvent evt;
    private final SyncTaskChain chain;

    CdpBackupStorageManagerImpl$60$1(CdpBackupStorageManagerImpl$60 callback, AsyncBackup backup,
            AsyncBackup[] backups, APIUnmountVmInstanceRecoveryPointEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = callback;
        this.evt = evt;
        this.chain = chain;
    }

    @Override
    public void success() {
        CdpBackupStorageManagerImpl._access$0(this$1.this$0).publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        CdpBackupStorageManagerImpl._access$0(this$1.this$0).publish(evt);
        chain.next();
    }
}
