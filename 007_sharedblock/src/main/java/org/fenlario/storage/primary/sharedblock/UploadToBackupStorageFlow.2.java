/*
 * Flow step without rollback that copies the temporary template to backup storage. run first sends
 * a BackupStorageAskInstallPathMsg for msg's backup storage and takes the reply; a failed reply
 * fails the trigger and ends the step. Otherwise it stores the returned install path in the shared
 * ConnectCompletion. It then has that backup storage's uploader send temporaryTemplatePath from
 * the first host to the path, and UploadCompletion finishes the step.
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
    final ConnectCompletion connectCompletion;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final ImageInventory image;
    private final List hosts;
    String __name__ = "upload-to-backup-storage";

    UploadToBackupStorageFlow(ConnectCompletion connectCompletion, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, ImageInventory image, List hosts) {
        this.connectCompletion = connectCompletion;
        this.msg = msg;
        this.image = image;
        this.hosts = hosts;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        BackupStorageAskInstallPathMsg backupMsg = new BackupStorageAskInstallPathMsg();
        backupMsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        backupMsg.setImageMediaType(image.getMediaType());
        backupMsg.setImageUuid(image.getUuid());
        // Sets the message's target from the "storage.backup" service id and the backup storage
        // uuid.
        connectCompletion.backend.bus.makeTargetServiceIdByResourceUuid(backupMsg, "storage.backup", msg.getBackupStorageUuid());
        // bus.call returns the reply directly, so the install path is known before the upload
        // starts.
        MessageReply reply = connectCompletion.backend.bus.call(backupMsg);
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
            return;
        }

        // The cast is only reached on the success path, since a failed reply returned above.
        connectCompletion.backupStorageInstallPath = ((BackupStorageAskInstallPathReply)reply).getInstallPath();
        // The uploader is looked up per backup storage uuid, so each backup storage gets its own
        // upload handling.
        BackupStorageSharedBlockKvmUploader uploader = SharedBlockKvmBackend.getUploader(connectCompletion.backend, msg.getBackupStorageUuid());
        // The image uuid comes from msg's image inventory, not the image field. Only hosts.get(0)
        // is used, so hosts must be non-empty.
        uploader.uploadBits(msg.getImageInventory().getUuid(), connectCompletion.backupStorageInstallPath, connectCompletion.temporaryTemplatePath, ((HostInventory)hosts.get(0)).getUuid(), new UploadCompletion(this, trigger, trigger));
    }
}
