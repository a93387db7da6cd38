/*
 * Result callback used inside a sync task chain when a data volume template is built from a volume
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
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupEvent;

class VolumeBackupManagerImpl$22$1 extends ReturnValueCompletion<ImageInventory> {
    private final APICreateDataVolumeTemplateFromVolumeBackupEvent evt;
    private final SyncTaskChain chain;
    final VolumeBackupManagerImpl$22 this$0;

    VolumeBackupManagerImpl$22$1(VolumeBackupManagerImpl$22 outer, AsyncBackup backup, AsyncBackup backups[], APICreateDataVolumeTemplateFromVolumeBackupEvent event, SyncTaskChain taskChain) {
        this.this$0 = outer;
        evt = event;
        chain = taskChain;
        super(backup, backups);
    }

    public void success(ImageInventory inventory)
    {
evt.setInventory(inventory);
        this$0.this$0.bus.publish(evt);
        // The chain moves on only after publishing; skipping this would leave the queued tasks
        // behind it waiting.
        chain.next();
    }

    public void fail(ErrorCode errorCode)
    {
evt.setError(errorCode);
        this$0.this$0.bus.publish(evt);
        chain.next();
    }

}
