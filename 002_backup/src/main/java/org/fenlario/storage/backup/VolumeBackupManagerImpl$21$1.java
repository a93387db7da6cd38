/*
 * Result callback used inside a sync task chain when a root volume template is built from a volume
 * backup. Success stores the returned image inventory on the event; failure stores the error.
 * Either way it publishes the event through the manager reached via the enclosing object, then
 * advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupEvent;

class VolumeBackupManagerImpl$21$1 extends ReturnValueCompletion<ImageInventory> {
    private final APICreateRootVolumeTemplateFromVolumeBackupEvent evt;
    private final SyncTaskChain chain;
    final VolumeBackupManagerImpl$21 this$0;

    VolumeBackupManagerImpl$21$1(VolumeBackupManagerImpl$21 outer, AsyncBackup backup, AsyncBackup backups[], APICreateRootVolumeTemplateFromVolumeBackupEvent event, SyncTaskChain taskChain) {
        this.this$0 = outer;
        evt = event;
        chain = taskChain;
        super(backup, backups);
    }

    public void success(ImageInventory inventory)
    {
evt.setInventory(inventory);
        // The manager, and so its bus, is reached through the enclosing instance's this$0.
        this$0.this$0.bus.publish(evt);
        // The chain is advanced only after the event is published; without this call, later tasks
        // queued on the chain would never run.
        chain.next();
    }

    public void fail(ErrorCode errorCode)
    {
evt.setError(errorCode);
        this$0.this$0.bus.publish(evt);
        chain.next();
    }

}
