/*
 * Completion callback for creating a data volume from a volume backup. It sets the volume
 * inventory or the error on the API event, sets the success flag to match, publishes the event on
 * the manager's bus, and then advances the sync task chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupEvent;
import org.fenlario.header.volume.VolumeInventory;

class VolumeBackupManagerImpl$14$1 extends ReturnValueCompletion<VolumeInventory>{
    
    /**
     * The enclosing task; its outer field is the manager whose bus is used.
     */
    final VolumeBackupManagerImpl$14 outer;
    
    VolumeBackupManagerImpl$14$1(VolumeBackupManagerImpl$14 outer, AsyncBackup backup, AsyncBackup[] backups,
            APICreateDataVolumeFromVolumeBackupEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.evt = event;
        this.chain = chain;
    }

    private final APICreateDataVolumeFromVolumeBackupEvent evt;
    private final SyncTaskChain chain;

    @Override
    public void success(VolumeInventory inv) {
        evt.setInventory(inv);
        // The flag is set explicitly here and cleared in fail, so the published event always
        // states the outcome.
        evt.setSuccess(true);
        outer.outer.bus.publish(evt);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        evt.setError(errorCode);
        evt.setSuccess(false);
        outer.outer.bus.publish(evt);
        // Comes after publishing on both paths, so the chain advances once per result.
        chain.next();
    }
}
