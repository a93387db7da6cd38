/*
 * Calls beforeCreateVolumeBackup on each registered CreateVolumeBackupExtensionPoint with the
 * just-persisted backup record and the target backup storage uuid, then advances the flow.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$25$5 extends NoRollbackFlow {
    String __name__ = "before-create-volume-backup-extension";
    private final CreateVolumeBackupInnerMsg msg;
    final VolumeBackupKvmBackend$25 outer;

    VolumeBackupKvmBackend$25$5(VolumeBackupKvmBackend$25 outer, CreateVolumeBackupInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // An extension that throws leaves forEach before trigger.next is reached, and this flow
        // has no rollback of its own.
        VolumeBackupKvmBackend._access$9(VolumeBackupKvmBackend$25._access$1(this.outer)).getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(it -> it.beforeCreateVolumeBackup(this.outer.vbvo, this.msg.getBackupStorageUuid()));
        trigger.next();
    }
}
