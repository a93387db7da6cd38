/*
 * Handles the outcome of deleting the temporary template from primary storage after the flow has
 * already moved on. Success only reports the end of the delete stage as progress. Failure logs the
 * path, then builds a MiniStorageDeleteVolumeGC for it keyed by this primary storage's uuid and
 * submits it to run after the configured GC interval. It then logs a warning with the error. Both
 * callbacks take the same route: SetThreadContextAspect before advice, then AsyncBackupAspect
 * around advice with closure 3 or 7, which runs aroundBody2 or aroundBody6. Those add
 * CompletionSingleCallAspect around advice with closure 1 or 5, which reaches aroundBody0 or
 * aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageImageStoreKvmBackend$2$3$1 extends Completion {
	/**
	 * Delete sub-range of the parent progress; its end is reported on success.
	 */
	private final TaskProgressRange stage;
	/**
	 * Commit request, kept so its image uuid can be given to the GC volume on failure.
	 */
	private final CommitVolumeAsImageOnPrimaryStorageMsg msg;

	final MiniStorageImageStoreKvmBackend$2$3 parent;

	MiniStorageImageStoreKvmBackend$2$3$1(MiniStorageImageStoreKvmBackend$2$3 parent, AsyncBackup backup, AsyncBackup[] backups, TaskProgressRange stage, CommitVolumeAsImageOnPrimaryStorageMsg msg) {
		this.parent = parent;
		this.stage = stage;
		this.msg = msg;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure7(args));
	}

	// actual success logic, reached through the woven advice chain
	static final void success_aroundBody0(MiniStorageImageStoreKvmBackend$2$3$1 completion) {
		ProgressReportService.reportProgress(completion.stage.getEnd().toString());
	}

	static final void success_aroundBody2(MiniStorageImageStoreKvmBackend$2$3$1 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure1(args));
	}

	// the temporary template could not be removed now, so a GC job retries later
	static final void fail_aroundBody4(MiniStorageImageStoreKvmBackend$2$3$1 completion, ErrorCode errorCode) {
		MiniStorageImageStoreKvmBackend.logger.debug(String.format("can't delete temporary template[installPath:%s] right now, add a GC job", completion.parent.parent.temporaryTemplatePath));

		MiniStorageDeleteVolumeGC gc = new MiniStorageDeleteVolumeGC();
		// The job name joins the primary storage uuid and the temporary path, as in
		// gc-mini-storage-<storage uuid>-tempTemplate-<path>, so it names both the storage and the
		// file.
		gc.NAME = String.format("gc-mini-storage-%s-tempTemplate-%s", completion.parent.parent.backend.self.getUuid(), completion.parent.parent.temporaryTemplatePath);
		gc.primaryStorageUuid = completion.parent.parent.backend.self.getUuid();
		// The hypervisor type is looked up from the host the template lives on, the same host uuid
		// that was used for the deletion.
		gc.hypervisorType = completion.parent.parent.backend.getHypervisorFactoryByHostUuid(completion.parent.parent.hostUuid).getHypervisorType();
		// A bare VolumeInventory carries only what is set here: the temporary path and the image
		// uuid as its uuid.
		VolumeInventory v = new VolumeInventory();
		v.setInstallPath(completion.parent.parent.temporaryTemplatePath);
		v.setUuid(completion.msg.getImageUuid());
		gc.volume = v;
		// GC_INTERVAL is read as a Long and taken as seconds, so a value of 60 delays the retry by
		// one minute.
		gc.submit(MiniStorageGlobalConfig.GC_INTERVAL.value(Long.class), TimeUnit.SECONDS);
		MiniStorageImageStoreKvmBackend.logger.warn(String.format("failed to delete %s, %s", completion.parent.parent.temporaryTemplatePath, errorCode));
	}

	static final void fail_aroundBody6(MiniStorageImageStoreKvmBackend$2$3$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure5(args));
	}
}
