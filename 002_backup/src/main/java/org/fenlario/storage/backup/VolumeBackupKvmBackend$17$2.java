/*
 * Workflow step named allocate-upload-workspace. It sends a workspace request to the backup
 * storage service and leaves the reply callback to call next or fail. As a NoRollbackFlow it
 * undoes nothing if a later step fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceMsg;

class VolumeBackupKvmBackend$17$2 extends NoRollbackFlow {
    String __name__ = "allocate-upload-workspace";
    final VolumeBackupKvmBackend$17 outer;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$17$2(VolumeBackupKvmBackend$17 outer, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = outer;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        AllocateUploadWorkspaceMsg amsg = new AllocateUploadWorkspaceMsg();
        amsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // Routing by the backup storage UUID targets the storage.backup service for that
        // particular storage.
        this.outer.this$0.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", this.msg.getBackupStorageUuid());
        // The trigger is passed twice, once as the AsyncBackup context and once so the callback
        // can call next or fail; the extra backups array is empty.
        this.outer.this$0.bus.send(amsg, new VolumeBackupKvmBackend$17$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
