/*
 * Workflow step that notifies every CreateVolumeBackupExtensionPoint, fetched from the plugin
 * registry each time it runs, before the VM backup is created, passing all backup records in the
 * owner's map and the backup storage uuid.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;

class VolumeBackupKvmBackend$1$9 extends NoRollbackFlow {
    String __name__ = "before-create-vm-backup-extension";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$9(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Extensions run one by one on this thread; an exception from one stops the rest and
        // propagates out of run before trigger.next() is reached.
        this.owner.backend.pluginRgty.getExtensionList(CreateVolumeBackupExtensionPoint.class).forEach(it -> it.beforeCreateVmBackup(this.owner.volumeBackups.values(), this.msg.getBackupStorageUuid()));
        trigger.next();
    }
}
