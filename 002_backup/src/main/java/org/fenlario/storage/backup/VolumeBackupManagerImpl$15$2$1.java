/*
 * Bus callback for the request that creates a data volume from a volume template. On failure it
 * fails the workflow step with the reply's error. On success it stores the new volume's inventory
 * on the VolumeBackupManagerImpl$15 returned by getOuter, then moves the flow on.
 */
package org.fenlario.storage.backup;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply;

class VolumeBackupManagerImpl$15$2$1 extends org.fenlario.core.cloudbus.CloudBusCallBack {

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            CreateDataVolumeFromVolumeTemplateReply r = reply.castReply();
            // The inventory is stored before trigger.next(). Later flow steps, such as the attach
            // step and the done handler, read volumeInventory from a VolumeBackupManagerImpl$15.
            VolumeBackupManagerImpl$15$2.getOuter(outer).volumeInventory = r.getInventory();
            trigger.next();
        }
    }

    private final FlowTrigger trigger;

    final VolumeBackupManagerImpl$15$2 outer;
    VolumeBackupManagerImpl$15$2$1(VolumeBackupManagerImpl$15$2 outer, org.fenlario.header.core.AsyncBackup asyncBackup, org.fenlario.header.core.AsyncBackup[] asyncBackups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

}
