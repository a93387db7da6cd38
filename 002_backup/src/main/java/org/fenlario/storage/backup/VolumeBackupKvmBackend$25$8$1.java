/*
 * Handles the reply to the NBD export request sent by the export-nbd-target-from-bs step. On
 * failure it fails the flow with the reply's error. On success it stores the reply on that step,
 * points the shared command at the exported target, and moves the flow on.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

class VolumeBackupKvmBackend$25$8$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final VolumeBackupKvmBackend$25$8 step;


    VolumeBackupKvmBackend$25$8$1(VolumeBackupKvmBackend$25$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
    this.step = outer;
    this.trigger = trigger;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }
        // Kept on the step so its rollback can cancel this export. Only index 0 of the ports and
        // image paths is read below, matching the single size that the step sends.
        step.r = ((ExportNbdImagesReply)reply.castReply());
        step.flow.cmd.setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo.valueOfUrl(String.format("nbd://%s:%d", step.flow.cmd.getHostname(), step.r.getPorts().get(0))));
        step.flow.cmd.setBackupPath(step.r.getImagePaths().get(0));
        step.flow.nbdProcessDescription = step.r.getNbdDescription();
        trigger.next();
    }
}
