/*
 * Flow step that uploads the temporary template from primary storage to the backup storage named
 * in the commit message. It marks its own progress sub-range inside the parent stage and builds an
 * uploader from this primary storage's inventory and the target backup storage. It then passes the
 * image uuid, the current backup storage install path, the temporary template path and the host
 * uuid to uploadBits. The step does not advance by itself; the completion built here calls next or
 * fail on the trigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class MiniStorageImageStoreKvmBackend$2$2 extends NoRollbackFlow {
	String __name__ = "upload-template-to-backup-storage";

	private final TaskProgressRange parentStage;

	private final TaskProgressRange uploadTemplateStage;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	final MiniStorageImageStoreKvmBackend$2 parent;

	MiniStorageImageStoreKvmBackend$2$2(MiniStorageImageStoreKvmBackend$2 parent, TaskProgressRange parentStage, TaskProgressRange uploadTemplateStage, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.parentStage = parentStage;
		this.uploadTemplateStage = uploadTemplateStage;
		this.msg = msg;
	}

	@Override
	public void run(final FlowTrigger trigger, Map data) {
		TaskProgressRange stage = ProgressReportService.markTaskStage(parentStage, uploadTemplateStage);
		ImageStoreBackupStorageKvmUploader uploader = ImageStoreBackupStorageKvmUploader.createUploader(parent.backend.getSelfInventory(), msg.getBackupStorageUuid());
		String primaryStorageInstallPath = parent.temporaryTemplatePath;
		uploader.uploadBits(msg.getImageUuid(), parent.backupStorageInstallPath, primaryStorageInstallPath, parent.hostUuid,
				new MiniStorageImageStoreKvmBackend$2$2$1(this, trigger, new AsyncBackup[0], stage, trigger));
	}
}
