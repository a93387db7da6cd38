/*
 * Builds and runs an ordered workflow that commits a primary-storage volume as an image. The
 * constructor works out a temporary template path from the primary storage and image uuids, takes
 * the first replication host of the volume as the working host, and loads the volume record.
 * setup() may switch that host to the one the attached VM runs on. It then registers three steps,
 * each given the parent range and its own progress sub-range, followed by done and error handlers
 * that share one reply. Each nested object gets a reference to this flow, so the non-private
 * fields act as state shared between the steps.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageImageStoreKvmBackend$2 extends ShareFlow {
	String temporaryTemplatePath;
	String backupStorageInstallPath;
	String hostUuid;
	VolumeVO volumeVO;
	final MiniStorageImageStoreKvmBackend backend;
	final MiniStorageImageStoreKvmBackend this$0;
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
	private final TaskProgressRange parentStage;
	private final TaskProgressRange createSnapshotStage;
	private final TaskProgressRange uploadTemplateStage;
	private final TaskProgressRange deleteTemporaryTemplateStage;
	private final CommitVolumeAsImageOnPrimaryStorageReply reply;

	MiniStorageImageStoreKvmBackend$2(MiniStorageImageStoreKvmBackend backend, CommitVolumeAsImageOnPrimaryStorageMsg msg, TaskProgressRange parentStage, TaskProgressRange createSnapshotStage, TaskProgressRange uploadTemplateStage, TaskProgressRange deleteTemporaryTemplateStage, CommitVolumeAsImageOnPrimaryStorageReply reply) {
		this.backend = backend;
		this.this$0 = backend;
		this.msg = msg;
		this.parentStage = parentStage;
		this.createSnapshotStage = createSnapshotStage;
		this.uploadTemplateStage = uploadTemplateStage;
		this.deleteTemporaryTemplateStage = deleteTemporaryTemplateStage;
		this.reply = reply;
		super();
		temporaryTemplatePath = backend.pathManager.makeVolumeInstallPath(msg.getPrimaryStorageUuid(), msg.getImageUuid());
		// Default host is the first replication host of the volume; setup() may replace it before
		// any step runs.
		hostUuid = backend.placementManager.getReplicationHosts(msg.getVolumeUuid()).get(0).getUuid();
		volumeVO = (VolumeVO)Q.New(VolumeVO.class).eq(ResourceVO_.uuid, msg.getVolumeUuid()).find();
	}

	public void setup() {
		// prefer the host of the VM the volume is attached to
		if (volumeVO.isAttached() && volumeVO.getVmInstanceUuid() != null) {
			VmInstanceVO instanceVO = (VmInstanceVO)Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, volumeVO.getVmInstanceUuid()).find();
			// If the VM record has no host uuid, the replication host picked in the constructor is
			// kept.
			if (instanceVO.getHostUuid() != null) {
				hostUuid = instanceVO.getHostUuid();
			}

		}

		// The three steps are registered in this order: snapshot, upload, delete temporary
		// template. The done and error handlers below receive the same reply object.
		this.flow(new MiniStorageImageStoreKvmBackend$2$1(this, parentStage, createSnapshotStage, msg));
		this.flow(new MiniStorageImageStoreKvmBackend$2$2(this, parentStage, uploadTemplateStage, msg));
		this.flow(new MiniStorageImageStoreKvmBackend$2$3(this, parentStage, deleteTemporaryTemplateStage, msg));
		this.done(new MiniStorageImageStoreKvmBackend$2$4(this, msg, new AsyncBackup[0], reply, msg));
		this.error(new MiniStorageImageStoreKvmBackend$2$5(this, msg, new AsyncBackup[0], reply, msg));
	}
}
