/*
 * Workflow step named prepare-vm-backup-command-extensions. It fills the shared command extension
 * context with the host, VM, backup storage, volume rows, backup records and device ids, then lets
 * each VmBackupKvmCommandExtensionPoint prepare for the backup. If the context then asks for a
 * file target, the outer workflow's forceFileTarget is set. On rollback the same extensions are
 * asked to undo, each through the exception-safe consumer.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.VmBackupKvmCommandExtensionPoint;
import org.fenlario.header.volume.VolumeVO;

class VolumeBackupKvmBackend$17$4 implements Flow {
    String __name__ = "prepare-vm-backup-command-extensions";
    final List<VmBackupKvmCommandExtensionPoint> extensions;
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$4(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
        // The extension list is read once, at construction, so run and rollback work on the same
        // extensions.
        this.extensions = outer.this$0.pluginRgty.getExtensionList(VmBackupKvmCommandExtensionPoint.class);
    }

    public void run(FlowTrigger trigger, Map data) {
        this.outer.commandExtensionContext.setHostUuid(this.msg.getHostUuid());
        this.outer.commandExtensionContext.setVmInstanceUuid(this.msg.getVmInstanceUuid());
        this.outer.commandExtensionContext.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        this.outer.commandExtensionContext.setVolumes(this.outer.this$0.dbf.listByPrimaryKeys(this.msg.getVolumeUuids(), VolumeVO.class));
        // The context is given the workflow's volumeBackups and deviceIdMap objects as they stand
        // when this step runs.
        this.outer.commandExtensionContext.setVolumeBackups(this.outer.volumeBackups);
        this.outer.commandExtensionContext.setDeviceIds(this.outer.deviceIdMap);
        this.extensions.forEach(ext -> {
            ext.beforeTakeVmBackup(this.outer.commandExtensionContext);
        });
        // This step only ever sets the flag to true and never clears it, so a true value set
        // earlier stays.
        if (this.outer.commandExtensionContext.isFileTargetRequired()) {
            this.outer.forceFileTarget = true;
        }
        trigger.next();
    }

    public void rollback(FlowRollback trigger, Map data) {
        this.extensions.forEach(new VolumeBackupKvmBackend$17$4$1(this));
        trigger.rollback();
    }
}
