/*
 * Workflow step that fills the owner's shared command extension context with the host, VM, backup
 * storage, volume entities, backup records and device ids, then lets each
 * VmBackupKvmCommandExtensionPoint act on it before the VM backup. If the context reports
 * afterwards that a file target is required, the owner's forceFileTarget flag is raised for later
 * steps. On rollback each extension receives the same context to undo its work.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.VmBackupKvmCommandExtensionPoint;
import org.fenlario.header.volume.VolumeVO;

class VolumeBackupKvmBackend$1$6 implements Flow {
    String __name__ = "prepare-vm-backup-command-extensions";
    final List<VmBackupKvmCommandExtensionPoint> extensions;
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$6(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
        // The extension list is fetched once at construction, so run and rollback call the same
        // set of extensions.
        this.extensions = owner.backend.pluginRgty.getExtensionList(VmBackupKvmCommandExtensionPoint.class);
    }

    public void run(FlowTrigger trigger, Map data) {
        this.owner.commandExtensionContext.setHostUuid(this.msg.getHostUuid());
        this.owner.commandExtensionContext.setVmInstanceUuid(this.msg.getVmInstanceUuid());
        this.owner.commandExtensionContext.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // Volume entities are loaded by the requested uuids, while backup records and device ids
        // come from the owner's maps as they stand now.
        this.owner.commandExtensionContext.setVolumes(this.owner.backend.dbf.listByPrimaryKeys(this.msg.getVolumeUuids(), VolumeVO.class));
        this.owner.commandExtensionContext.setVolumeBackups(this.owner.volumeBackups);
        this.owner.commandExtensionContext.setDeviceIds(this.owner.deviceIdMap);
        this.extensions.forEach(ext -> ext.beforeTakeVmBackup(this.owner.commandExtensionContext));
        // Only raises the flag; a false answer leaves any earlier value of forceFileTarget in
        // place.
        if (this.owner.commandExtensionContext.isFileTargetRequired()) {
            this.owner.forceFileTarget = true;
        }
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        // An anonymous class is used because a lambda cannot carry the ExceptionSafe annotation on
        // accept; trigger.rollback() follows once every extension has been called.
        this.extensions.forEach(new Consumer<VmBackupKvmCommandExtensionPoint>() {
            @Override
            @ExceptionSafe
            public void accept(VmBackupKvmCommandExtensionPoint ext) {
                ext.rollbackTakeVmBackup(owner.commandExtensionContext);
            }
        });
        trigger.rollback();
    }
}
