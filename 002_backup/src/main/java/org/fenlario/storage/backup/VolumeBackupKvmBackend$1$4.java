/*
 * Workflow step that asks the backup storage service to allocate an upload workspace for a VM
 * backup and records the result on the shared owner. On a successful reply it stores the workspace
 * as the owner's uploadDir and the storage install path on the owner's command, then advances the
 * flow. Any other reply stops the flow with the reply's error. As a NoRollbackFlow it adds no undo
 * action of its own.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceMsg;
import org.fenlario.storage.backup.imagestore.AllocateUploadWorkspaceReply;

class VolumeBackupKvmBackend$1$4 extends NoRollbackFlow {
    String __name__ = "allocate-upload-workspace";
    final VolumeBackupKvmBackend$1 owner;
    private final CreateVmBackupOverlayInnerMsg msg;

    VolumeBackupKvmBackend$1$4(VolumeBackupKvmBackend$1 owner, CreateVmBackupOverlayInnerMsg msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run(final FlowTrigger trigger, Map data) {
        AllocateUploadWorkspaceMsg amsg = new AllocateUploadWorkspaceMsg();
        amsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        // Routes the message to the service instance that handles this backup storage uuid, so it
        // has to run before send.
        this.owner.backend.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", this.msg.getBackupStorageUuid());
        this.owner.backend.bus.send(amsg, new CloudBusCallBack(trigger, new AsyncBackup[0]) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    AllocateUploadWorkspaceReply r = (AllocateUploadWorkspaceReply) reply.castReply();
                    // Later steps read uploadDir and the command's bsPath, so both are set before
                    // trigger.next() hands over control.
                    owner.uploadDir = r.getUploadWorkspace();
                    owner.cmd.setBsPath(r.getBsInstallPath());
                    trigger.next();
                    return;
                }
                // Reached only for a failed reply; the early return above keeps next and fail from
                // both being called for one reply.
                trigger.fail(reply.getError());
            }
        });
    }
}
