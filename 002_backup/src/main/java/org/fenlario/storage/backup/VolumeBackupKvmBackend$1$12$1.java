/*
 * Handles the reply to the NBD export request: on failure it fails the flow. On success it keeps
 * the reply in outer.r and repoints the command's storage info at the exported NBD endpoints. It
 * also records the image paths and the NBD process description, then moves on.
 */
package org.fenlario.storage.backup;

import org.apache.logging.log4j.util.Strings;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ExportNbdImagesReply;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands;

class VolumeBackupKvmBackend$1$12$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$1$12 outer;
    private final FlowTrigger trigger;
    VolumeBackupKvmBackend$1$12$1(VolumeBackupKvmBackend$1$12 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        outer.r = reply.castReply();
        outer.owner.cmd.setStorageInfo(ImageStoreBackupStorageCommands.StorageInfo.valueOfUrl(String.format("nbd://%s:%s", outer.owner.cmd.getHostname(), Strings.join(outer.r.getPorts(), ','))));
        outer.owner.cmd.setBackupPaths(outer.r.getImagePaths());
        outer.owner.nbdProcessDescription = outer.r.getNbdDescription();
        trigger.next();
    }
}
