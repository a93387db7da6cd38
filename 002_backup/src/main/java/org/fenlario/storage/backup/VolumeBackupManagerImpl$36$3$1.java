/*
 * Reply callback of the step that creates the transient volume. On failure it fails the chain with
 * the reply's own error. On success it stores the new volume's inventory in the transientVolume
 * field of VolumeBackupManagerImpl$36, then moves the chain on.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply;

/** Reply of the transient volume's creation: records the volume on the chain. */
class VolumeBackupManagerImpl$36$3$1 extends CloudBusCallBack {

    final VolumeBackupManagerImpl$36$3 owner;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$36$3$1(VolumeBackupManagerImpl$36$3 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        // owner.owner is the VolumeBackupManagerImpl$36 step. Later steps read transientVolume
        // from it, and so does the rollback of VolumeBackupManagerImpl$36$3.
        owner.owner.transientVolume = ((CreateDataVolumeFromVolumeTemplateReply) reply.castReply()).getInventory();
        trigger.next();
    }
}
