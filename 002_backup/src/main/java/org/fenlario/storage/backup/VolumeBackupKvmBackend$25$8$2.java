/*
 * Finishes the rollback of the NBD export step once its cancel request gets a reply.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$25$8$2 extends CloudBusCallBack {
    private final FlowRollback flowRollback;
    final VolumeBackupKvmBackend$25$8 step;


    VolumeBackupKvmBackend$25$8$2(VolumeBackupKvmBackend$25$8 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
        super(backup, backups);
    this.step = outer;
    this.flowRollback = rollback;
    }

    public void run(MessageReply reply) {
        // The reply is not checked, so rollback() is called whether the cancel succeeded or
        // failed.
        flowRollback.rollback();
    }
}
