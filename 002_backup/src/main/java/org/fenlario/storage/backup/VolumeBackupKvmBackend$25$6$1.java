/*
 * Reply handler for the image chain query sent by compute-backup-mode. A successful reply forces a
 * full backup once the last backup's chain has reached MAX_INCREMENTAL_BACKUP entries; otherwise
 * backupMode keeps the auto value set before the query. A failed reply is logged with its details
 * and fails the flow.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupMode;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;

class VolumeBackupKvmBackend$25$6$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final VolumeBackupKvmBackend$25$6 outer;

    VolumeBackupKvmBackend$25$6$1(VolumeBackupKvmBackend$25$6 outer, AsyncBackup backup, AsyncBackup[] otherBackups, FlowTrigger trigger) {
        super(backup, otherBackups);
        this.outer = outer;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetImageChainInfoReply r = (GetImageChainInfoReply) reply.castReply();
            // With the limit at 3, a chain of size 3 switches to full, while a chain of size 2
            // stays auto.
            if (r.getChain().size() >= ((Integer) VolumeBackupGlobalConfig.MAX_INCREMENTAL_BACKUP.value(Integer.class)).intValue()) {
                this.outer.outer.backupMode = BackupMode.full;
            }
            this.trigger.next();
            return;
        }
        VolumeBackupKvmBackend._access$12().warn(reply.getError().getDetails());
        this.trigger.fail(reply.getError());
    }
}
