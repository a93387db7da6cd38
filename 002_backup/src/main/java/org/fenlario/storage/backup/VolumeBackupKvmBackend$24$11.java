/*
 * The chain step that imports the backup file onto the image store. It fills an ImportImageMsg
 * from the shared flow VolumeBackupKvmBackend$24: the parent install path and backup file from
 * rsp, the NBD process description, and the namespace as the name. It targets the backup storage's
 * "storage.backup" service and submits the message through access$16 instead of the bus. It
 * defines no rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

class VolumeBackupKvmBackend$24$11 extends NoRollbackFlow {
    String __name__ = "importing-volume-backup";
    final VolumeBackupKvmBackend$24 parent;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$11(VolumeBackupKvmBackend$24 parent, CreateVolumeBackupInnerMsg msg) {
        this.parent = parent;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        ImportImageMsg imsg = new ImportImageMsg();
        imsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        imsg.setParent(parent.rsp.getParentInstallPath());
        imsg.setFilename(parent.rsp.getBackupFile());
        imsg.setProcessToRelease(parent.nbdProcessDescription);
        imsg.setName(parent.namespace);
        parent.backend.bus.makeTargetServiceIdByResourceUuid(imsg, "storage.backup", msg.getBackupStorageUuid());
        VolumeBackupKvmBackend.access$16(parent.backend, imsg, new VolumeBackupKvmBackend$24$11$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
