/*
 * Handles the reply to the backing-chain query. On success, it records the install path of each
 * image in the returned chain on the shared completion and advances the flow. On failure, it fails
 * the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import java.util.stream.Collectors;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoReply;
import org.fenlario.storage.backup.imagestore.ImageStoreImageResponse;

class VolumeBackupManagerImpl$28$5$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$28$5 flow;
    private final FlowTrigger val$trigger;

    VolumeBackupManagerImpl$28$5$1(VolumeBackupManagerImpl$28$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.val$trigger = trigger;
        super(backup, backups);
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            GetImageChainInfoReply r = (GetImageChainInfoReply) reply.castReply();
            // A null chain skips the assignment but still calls next(), so chainInBs keeps
            // whatever value it held before when the done handler reads it.
            if (r.getChain() != null) {
                this.flow.parent.chainInBs = r.getChain().stream().map(ImageStoreImageResponse::getInstallPath).collect(Collectors.toList());
            }
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
