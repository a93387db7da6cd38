/*
 * Completion callback for creating a VM from a VM backup. Whichever way the operation ends, it
 * records the outcome on the API event, publishes that event on the manager's bus, and then
 * advances the sync task chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupEvent;
import org.fenlario.header.vm.VmInstanceInventory;

class VolumeBackupManagerImpl$12$1 extends ReturnValueCompletion<VmInstanceInventory>{
    
    /**
     * The enclosing sync task; its own outer field is the manager, whose bus publishes the event.
     */
    final VolumeBackupManagerImpl$12 outer;
    
    VolumeBackupManagerImpl$12$1(VolumeBackupManagerImpl$12 outer, AsyncBackup backup, AsyncBackup[] backups,
            APICreateVmFromVmBackupEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.evt = event;
        this.chain = chain;
    }

    private final APICreateVmFromVmBackupEvent evt;
    private final SyncTaskChain chain;

    @Override
    public void success(VmInstanceInventory inv) {
        evt.setInventory(inv);
        outer.outer.bus.publish(evt);
        // Both paths end with chain.next() after publishing, so each outcome advances the chain
        // exactly once.
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        outer.outer.bus.publish(evt);
        chain.next();
    }
}
