/*
 * Workflow step named clean-backup-histories. It stores in the outer res field what
 * getAndClearBackupsInfo returns for the message's volumes and backup storage. As a NoRollbackFlow
 * it does not undo anything that call changed if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$17$6 extends NoRollbackFlow {
    String __name__ = "clean-backup-histories";
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$6(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.res = this.outer.this$0.getAndClearBackupsInfo(this.msg.getVolumeUuids(), this.msg.getBackupStorageUuid());
        trigger.next();
    }
}
