/*
 * Workflow step that shows the volume backups gathered in the shared flow state to every
 * registered CreateVolumeBackupExtensionPoint, together with the target backup storage UUID,
 * before a VM backup is created. It has no rollback and moves on to the next step once the calls
 * return.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class BeforeCreateVmBackupExtensionFlow extends NoRollbackFlow {
    String __name__ = "before-create-vm-backup-extension";
    final VolumeBackupKvmBackend$17 shareFlow;
    private final CreateVmBackupOverlayInnerMsg msg;

    BeforeCreateVmBackupExtensionFlow(VolumeBackupKvmBackend$17 shareFlow, CreateVmBackupOverlayInnerMsg msg) {
        this.shareFlow = shareFlow;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Each extension gets the values view of shareFlow.volumeBackups. The step continues as
        // soon as the calls return, so it does not wait for any asynchronous work an extension
        // starts.
        shareFlow.backend.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class)
                .forEach(it -> it.beforeCreateVmBackup(shareFlow.volumeBackups.values(), msg.getBackupStorageUuid()));
        trigger.next();
    }
}
