/*
 * Flow step allocate-upload-workspace. It asks the backup storage service for an upload workspace
 * and leaves completion to the reply callback $24$2$1, which calls next or fail on the trigger. It
 * defines no rollback, so this step releases nothing if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceMsg;

class VolumeBackupKvmBackend$24$2 extends NoRollbackFlow {
    String __name__ = "allocate-upload-workspace";
    final VolumeBackupKvmBackend$24 enclosing;
    private final CreateVolumeBackupInnerMsg msg;

    VolumeBackupKvmBackend$24$2(VolumeBackupKvmBackend$24 outer, CreateVolumeBackupInnerMsg createVolumeBackupInnerMsg) {
        this.enclosing = outer;
        this.msg = createVolumeBackupInnerMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        AllocateUploadWorkspaceMsg amsg = new AllocateUploadWorkspaceMsg();
        amsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // Routes the message to the storage.backup service instance that owns this backup storage
        // UUID.
        this.enclosing.backend.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", this.msg.getBackupStorageUuid());
        // run returns right after sending, and the step ends only when the callback fires. The
        // trigger is passed both as the callback's AsyncBackup and as the trigger it completes,
        // with an empty extra-backup array.
        this.enclosing.backend.bus.send(amsg, new VolumeBackupKvmBackend$24$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
