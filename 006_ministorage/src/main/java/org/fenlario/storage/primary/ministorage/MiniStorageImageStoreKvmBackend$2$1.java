/*
 * One workflow step that creates a temporary template from a volume on a host through the agent,
 * and removes that template on rollback. run sends the create command with a completion that sets
 * success when the agent replies without error. rollback reads that flag to decide whether there
 * is a template to delete.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

class MiniStorageImageStoreKvmBackend$2$1 implements Flow {
    String __name__ = "create-temporary-template";
	/**
	 * Set by the completion once the agent succeeds and false until then, so rollback skips the
	 * delete when nothing was created.
	 */
	boolean success;
	final MiniStorageImageStoreKvmBackend$2 parent;
	private final TaskProgressRange parentStage;
	private final TaskProgressRange CREATE_SNAPSHOT_STAGE;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	MiniStorageImageStoreKvmBackend$2$1(MiniStorageImageStoreKvmBackend$2 parent, TaskProgressRange parentStage,
							TaskProgressRange createSnapshotStage, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.parentStage = parentStage;
		this.CREATE_SNAPSHOT_STAGE = createSnapshotStage;
		this.msg = msg;
		success = false;
	}

	@Override
	public void run(FlowTrigger trigger, Map data) {
		// Marks the snapshot stage inside the parent's progress range; the range returned here is
		// the one whose end is reported on success.
		TaskProgressRange stage = ProgressReportService.markTaskStage(parentStage, CREATE_SNAPSHOT_STAGE);
		MiniStorageKvmCommands.CreateTemplateFromVolumeCmd cmd = new MiniStorageKvmCommands.CreateTemplateFromVolumeCmd();
		cmd.volumePath = parent.volumeVO.getInstallPath();
		cmd.installPath = parent.temporaryTemplatePath;
		cmd.sharedVolume = parent.volumeVO.isShareable();
		// The volume group UUID is taken from the primary storage UUID in the message.
		cmd.vgUuid = msg.getPrimaryStorageUuid();
		parent.this$0.commandSender.httpCall(MiniStorageKvmCommands.CREATE_TEMPLATE_FROM_VOLUME_PATH, parent.hostUuid, cmd, MiniStorageKvmCommands.AgentRsp.class, new MiniStorageImageStoreKvmBackend$2$1$1(this, msg, new AsyncBackup[0], stage, trigger));
	}

	@Override
	public void rollback(FlowRollback trigger, Map data) {
	    if (success) {
	        // Deletes the template on the host it was created on; the completion continues the
	        // rollback once the delete ends, whether it succeeded or not.
	        parent.this$0.deleteBits(parent.temporaryTemplatePath, parent.hostUuid, new MiniStorageImageStoreKvmBackend$2$1$2(this, trigger, new AsyncBackup[0], trigger, msg));
		    return;
        }

		// Nothing was created, so the rollback goes on at once.
		trigger.rollback();
	}
}
