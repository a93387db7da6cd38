/*
 * Callback for the pull request sent by the pull-backup flow: a successful reply advances the
 * flow, and a failed one fails the flow with the reply's error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreReply;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$28$3$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$28$3 flow;
    private final FlowTrigger val$trigger;

    VolumeBackupManagerImpl$28$3$1(VolumeBackupManagerImpl$28$3 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.flow = flow;
        this.val$trigger = trigger;
        super(backup, backups);
    }

    @Override
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            // The task id is stored on the shared completion before next() is called, because the
            // wait-pull-until-success step reads it from there.
            this.flow.parent.taskId = ((PullBitsBetweenImageStoreReply) reply.castReply()).getTaskId();
            this.val$trigger.next();
            return;
        }
        this.val$trigger.fail(reply.getError());
    }
}
