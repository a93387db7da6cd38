/*
 * Flow step that uploads the temporary template from primary storage to backup storage. It first
 * asks the backup storage for an install path through a synchronous bus call routed to that
 * storage's service, and stores the path on the enclosing task. It then starts an asynchronous
 * upload from the task's temporaryTemplatePath on the given host. Except when the path request
 * fails, the flow advances or fails only from the completion's callbacks.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

class MiniStorageKvmBackend$34$2 extends NoRollbackFlow {
    String __name__ = "upload-to-backup-storage";
    final MiniStorageKvmBackend$34 outer;
    private final TaskProgressRange parentStage;
    private final TaskProgressRange uploadStage;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    private final ImageInventory image;
    private final String hostUuid;

    MiniStorageKvmBackend$34$2(MiniStorageKvmBackend$34 outer, TaskProgressRange parentStage,
                               TaskProgressRange uploadStage, CreateTemplateFromVolumeOnPrimaryStorageMsg msg,
                               ImageInventory image, String hostUuid) {
        this.outer = outer;
        this.parentStage = parentStage;
        this.uploadStage = uploadStage;
        this.msg = msg;
        this.image = image;
        this.hostUuid = hostUuid;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // Marks the upload sub-range inside the parent range; the completion reports this stage's
        // end on success.
        TaskProgressRange stage = ProgressReportService.markTaskStage(parentStage, uploadStage);

        BackupStorageAskInstallPathMsg bmsg = new BackupStorageAskInstallPathMsg();
        bmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        bmsg.setImageMediaType(image.getMediaType());
        bmsg.setImageUuid(image.getUuid());
        // Routes the message to the service that owns this backup storage UUID, so the matching
        // instance answers.
        outer.this$0.bus.makeTargetServiceIdByResourceUuid(bmsg, "storage.backup", msg.getBackupStorageUuid());
        MessageReply br = outer.this$0.bus.call(bmsg);
        // A failed reply fails the flow at once, and no upload starts.
        if (!br.isSuccess()) {
            trigger.fail(br.getError());
            return;
        }

        // Stored before the upload so the uploader receives it; the completion may replace it with
        // the path the uploader returns.
        outer.backupStorageInstallPath = ((BackupStorageAskInstallPathReply)br).getInstallPath();
        BackupStorageMiniStorageKvmUploader uploader = outer.this$0.getBackupStorageKvmUploader(msg.getBackupStorageUuid());
        // The trigger is passed both as the completion's async backup parent and as the trigger it
        // advances, with an empty backup array.
        uploader.uploadBits(msg.getImageInventory().getUuid(), outer.backupStorageInstallPath, outer.temporaryTemplatePath, hostUuid, new MiniStorageKvmBackend$34$2$1(this, trigger, new AsyncBackup[0], stage, trigger));
    }
}
