/*
 * Workflow step that copies the temporary template to backup storage. run first makes a blocking
 * bus call asking the backup storage named in msg for an install path for the image. On success it
 * stores that path on the backend and starts an upload from the backend's temporary template path
 * through the first host. UploadBitsCompletion then advances or fails the trigger. As a
 * NoRollbackFlow it defines no rollback of its own.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

class UploadToBackupStorageFlow extends NoRollbackFlow {
    private final ImageInventory image;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    String __name__;
    private final List hosts;
    final SharedBlockKvmBackend$50 backend;

    UploadToBackupStorageFlow(SharedBlockKvmBackend$50 backend, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ImageInventory image, List hosts) {
        this.__name__ = "upload-to-backup-storage";
        this.backend = backend;
        this.msg = msg;
        this.image = image;
        this.hosts = hosts;
    }

    public void run(FlowTrigger trigger, Map data) {
        BackupStorageAskInstallPathMsg bmsg = new BackupStorageAskInstallPathMsg();
        bmsg.setBackupStorageUuid(this.msg.getBackupStorageUuid());
        bmsg.setImageMediaType(this.image.getMediaType());
        bmsg.setImageUuid(this.image.getUuid());
        // Addresses the message to the storage.backup service for this backup storage UUID before
        // the blocking call.
        backend.this$0.bus.makeTargetServiceIdByResourceUuid(bmsg, "storage.backup", this.msg.getBackupStorageUuid());
        MessageReply br = backend.this$0.bus.call(bmsg);
        // A failed reply ends the step with the reply's error; no upload starts and
        // backupStorageInstallPath is left unchanged.
        if (!br.isSuccess()) {
            trigger.fail(br.getError());
        } else {
            backend.backupStorageInstallPath = ((BackupStorageAskInstallPathReply) (Object) br).getInstallPath();
            BackupStorageSharedBlockKvmUploader uploader = backend.this$0.getBackupStorageKvmUploader(this.msg.getBackupStorageUuid());
            // The upload runs on the first entry of hosts, so that list must be non-empty.
            uploader.uploadBits(this.msg.getImageInventory().getUuid(), backend.backupStorageInstallPath, backend.temporaryTemplatePath, ((HostInventory) this.hosts.get(0)).getUuid(), new UploadBitsCompletion(this, trigger, new AsyncBackup[0], trigger));
        }
    }
}
