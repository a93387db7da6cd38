/*
 * Callback used while rolling back; it continues the rollback chain no matter what the reply says.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$1$12$2 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$1$12 outer;
    private final FlowRollback flowRollback;
    VolumeBackupKvmBackend$1$12$2(VolumeBackupKvmBackend$1$12 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowRollback flowRollback) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.flowRollback = flowRollback;
    }

    @Override
    public void run(MessageReply reply) {
        // The reply's success is not checked, so a failed request cannot stop the earlier flows
        // from rolling back.
        flowRollback.rollback();
    }
}
