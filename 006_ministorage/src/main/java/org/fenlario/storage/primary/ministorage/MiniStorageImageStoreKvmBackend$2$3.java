/*
 * Flow step that asks the backend to delete the temporary template from the host used for the
 * commit. The step marks its progress sub-range first and passes it, with the commit message, to
 * the completion. That completion reports progress on success or schedules a GC job on failure.
 * Because the trigger is advanced right after the request, a failed delete never fails the commit.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class MiniStorageImageStoreKvmBackend$2$3 extends NoRollbackFlow {
	String __name__ = "delete-temporary-template-on-primary-storage";

	private final TaskProgressRange parentStage;
	private final TaskProgressRange deleteTemporaryTemplateStage;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	final MiniStorageImageStoreKvmBackend$2 parent;

	MiniStorageImageStoreKvmBackend$2$3(MiniStorageImageStoreKvmBackend$2 parent, TaskProgressRange parentStage, TaskProgressRange deleteTemporaryTemplateStage, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.parentStage = parentStage;
		this.deleteTemporaryTemplateStage = deleteTemporaryTemplateStage;
		this.msg = msg;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		TaskProgressRange stage = ProgressReportService.markTaskStage(parentStage, deleteTemporaryTemplateStage);
		parent.backend.deleteBits(parent.temporaryTemplatePath, parent.hostUuid,
				new MiniStorageImageStoreKvmBackend$2$3$1(this, trigger, new AsyncBackup[0], stage, msg));

		// the flow does not wait for the deletion to finish
		trigger.next();
	}
}
