/*
 * Reply callback that ends one step of the VolumeBackupManagerImpl$36 revert chain. It passes the
 * bus reply's outcome straight to the trigger and keeps no state of its own.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

/** Reply of the overwrite: moves the flow on, or fails it with the reply's error. */
class VolumeBackupManagerImpl$36$5$1 extends CloudBusCallBack {

    final VolumeBackupManagerImpl$36$5 owner;

    private final FlowTrigger trigger;

    VolumeBackupManagerImpl$36$5$1(VolumeBackupManagerImpl$36$5 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // The reply's error reaches the chain unchanged, so the chain's failure carries the
            // overwrite's own cause.
            trigger.fail(reply.getError());
        } else {
            trigger.next();
        }
    }
}
