/*
 * Flow step clean-backup-history. It calls getAndClearBackupHistory on the backend for the
 * request's volume and backup storage, stores the result in the shared field t, then advances the
 * flow. It defines no rollback of its own.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$24$4 extends NoRollbackFlow {
    String __name__ = "clean-backup-history";
    final VolumeBackupKvmBackend$24 enclosing;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$4(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        this.enclosing = outer;
        this.msg = createVolumeBackupInnerMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.enclosing.t = this.enclosing.backend.getAndClearBackupHistory(this.msg.getVolumeUuid(), this.msg.getBackupStorageUuid());
        trigger.next();
    }
}
