/*
 * Bus reply callback for creating a data volume from a volume template. A successful reply's
 * inventory is stored on the enclosing VolumeBackupManagerImpl$40 as transientVolume before the
 * flow continues, and a failed reply fails the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply;

class VolumeBackupManagerImpl$40$3$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$40$3 outer;
    private final FlowTrigger trigger;
    VolumeBackupManagerImpl$40$3$1(final VolumeBackupManagerImpl$40$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }
    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            CreateDataVolumeFromVolumeTemplateReply r = reply.castReply();
            // Set before next, so later steps can read the new volume's inventory.
            outer.outer.transientVolume = r.getInventory();
            trigger.next();
        } else {
            trigger.fail(reply.getError());
        }
    }
}
