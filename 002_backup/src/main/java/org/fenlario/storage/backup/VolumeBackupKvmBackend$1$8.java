/*
 * Workflow step that asks the backend to collect legacy previous backups for the requested volumes
 * on the target backup storage and stores the result in the owner's res field.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$1$8 extends NoRollbackFlow {
    String __name__ = "clean-backup-histories";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$8(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // This step only stores the collection in res for later steps; it removes nothing itself.
        this.owner.res = this.owner.backend.collectLegacyPreviousBackups(this.msg.getVolumeUuids(), this.msg.getBackupStorageUuid());
        trigger.next();
    }
}
