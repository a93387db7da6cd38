/*
 * Flow step that asks the backup storage service to allocate an install path for the new backup,
 * based on the parent install path in the backup response. The reply callback records the
 * namespace and persists a reference row, and rollback removes that row if one was recorded.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathMsg;

class VolumeBackupKvmBackend$25$10 implements Flow {
    String __name__;

    final VolumeBackupKvmBackend$25 parent;

    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$25$10(VolumeBackupKvmBackend$25 parent, CreateVolumeBackupInnerMsg msg) {
        this.parent = parent;
        this.msg = msg;
        this.__name__ = "allocate-imagestore-install-path";
    }

    public void run(FlowTrigger trigger, Map data) {
        AllocateImageInstallPathMsg amsg = new AllocateImageInstallPathMsg();
        // Reads parent.rsp, so the step that stores the backup response must run before this one;
        // a null rsp would throw here.
        amsg.setParentInstallPath(parent.rsp.getParentInstallPath());
        amsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        // Routes the message to the storage.backup service instance chosen by the backup storage
        // UUID.
        parent.getBackend().bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", msg.getBackupStorageUuid());
        parent.getBackend().bus.send(amsg, new VolumeBackupKvmBackend$25$10$1(this, trigger, new AsyncBackup[0], trigger, msg));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // When refVO is still null, no row is removed; the rollback is passed on either way.
        if (parent.refVO != null) {
            VolumeBackupKvmBackend.getDbf(parent.getBackend()).remove(parent.refVO);
        }
        trigger.rollback();
    }
}
