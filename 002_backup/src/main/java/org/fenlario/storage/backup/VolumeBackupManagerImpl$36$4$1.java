/*
 * Reply callback of the size sync step in the data volume revert chain. On failure it wraps the
 * reply's error in a message naming the volume being reverted, then fails the chain. On success it
 * copies the size and actual size from SyncVolumeSizeReply into the shared transientVolume, then
 * moves on.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeInventory;

/** Reply of the size sync: the transient volume on the chain takes the sizes. */
class VolumeBackupManagerImpl$36$4$1 extends CloudBusCallBack {

    final VolumeBackupManagerImpl$36$4 owner;

    private final FlowTrigger trigger;
    private final VolumeInventory volume;

    VolumeBackupManagerImpl$36$4$1(VolumeBackupManagerImpl$36$4 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, VolumeInventory volume) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        this.volume = volume;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // The error text names the volume being reverted, not the transient volume whose size
            // sync failed.
            trigger.fail(Platform.operr(reply.getError(), "failed to sync the size of the transient volume for volume[uuid:%s]", volume.getUuid()));
            return;
        }
        SyncVolumeSizeReply sr = reply.castReply();
        // Both sizes are set before trigger.next(), so every later step sees the synced values.
        owner.owner.transientVolume.setSize(sr.getSize());
        owner.owner.transientVolume.setActualSize(sr.getActualSize());
        trigger.next();
    }
}
