/*
 * Host queue operation for an unexport request. When the host chain reaches it, it looks up the
 * CBT backend for the VM and asks that backend to unexport the requested volumes for recovery. It
 * passes a completion that publishes the result and releases both chains.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.APIUnexportNbdVolumesEvent;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;
import org.fenlario.header.core.AsyncBackup;

class CbtBackupManagerImpl$2$1 implements CbtBackupManagerImpl.CbtHostOperation {
    final CbtBackupManagerImpl$2 task;
    private final APIUnexportNbdVolumesMsg val$msg;
    private final APIUnexportNbdVolumesEvent val$evt;
    private final SyncTaskChain val$chain;

    CbtBackupManagerImpl$2$1(CbtBackupManagerImpl$2 task, APIUnexportNbdVolumesMsg msg, APIUnexportNbdVolumesEvent event, SyncTaskChain chain) {
        this.task = task;
        this.val$msg = msg;
        this.val$evt = event;
        this.val$chain = chain;
    }

    public void run(SyncTaskChain hostChain) {
        CbtBackupHypervisorBackend backend = this.task.manager.getCbtBackend(this.val$msg.getVmInstanceUuid());
        // The message serves as the completion's AsyncBackup, and hostChain is the only extra
        // backup. hostChain is also passed on its own so that the completion can call next on it.
        backend.unexportNbdVolumesForRecovery(this.val$msg.getVmInstanceUuid(), this.val$msg.getVolumeUuids(), new CbtBackupManagerImpl$2$1$1(this, this.val$msg, new AsyncBackup[]{hostChain}, this.val$evt, hostChain, this.val$chain));
    }
}
