/*
 * Flow step before-create-volume-backup-extension. It calls beforeCreateVolumeBackup on each
 * registered CreateVolumeBackupExtensionPoint with the new backup record and the target backup
 * storage UUID, then advances the flow.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

class VolumeBackupKvmBackend$24$5 extends NoRollbackFlow {
    String __name__ = "before-create-volume-backup-extension";
    final VolumeBackupKvmBackend$24 enclosing;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$5(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        this.enclosing = outer;
        this.msg = createVolumeBackupInnerMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Unlike the after-create notification, these calls are not wrapped in the exception-safe
        // advice, so an exception from an extension leaves run before next() is reached.
        this.enclosing.backend.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(
            it -> it.beforeCreateVolumeBackup(this.enclosing.vbvo, this.msg.getBackupStorageUuid()));
        trigger.next();
    }
}
