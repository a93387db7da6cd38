/*
 * Calls getAndClearBackupHistory for the message's volume and backup storage and keeps the result
 * in the shared t for compute-backup-mode. There, null means start from auto with no previous
 * backup; otherwise index 0 gives the last backup path and index 1 the bitmap.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$25$4 extends NoRollbackFlow {
    String __name__ = "clean-backup-history";
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$4(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.t = VolumeBackupKvmBackend$25._access$1(this.outer).getAndClearBackupHistory(this.msg.getVolumeUuid(), this.msg.getBackupStorageUuid());
        trigger.next();
    }
}
