/*
 * Completion callback for creating a VM from a volume backup. It sets the inventory or the error
 * on the API event, marks success explicitly, publishes the event on the manager's bus, and
 * advances the sync task chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupEvent;
import org.fenlario.header.vm.VmInstanceInventory;

class VolumeBackupManagerImpl$13$1 extends ReturnValueCompletion<VmInstanceInventory>{
    
    /**
     * The enclosing task; outer.outer reaches the manager that owns the bus.
     */
    final VolumeBackupManagerImpl$13 outer;
    
    VolumeBackupManagerImpl$13$1(VolumeBackupManagerImpl$13 outer, AsyncBackup backup, AsyncBackup[] backups,
            APICreateVmFromVolumeBackupEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.evt = event;
        this.chain = chain;
    }

    private final APICreateVmFromVolumeBackupEvent evt;
    private final SyncTaskChain chain;

    @Override
    public void success(VmInstanceInventory returnValue) {
        evt.setInventory(returnValue);
        // The success flag is set explicitly on both paths, next to the inventory here and next to
        // the error code in fail.
        evt.setSuccess(true);
        outer.outer.bus.publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        evt.setSuccess(false);
        outer.outer.bus.publish(evt);
        // Called only after publishing, so the chain moves on once per outcome.
        chain.next();
    }
}
