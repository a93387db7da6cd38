/*
 * Receives the result of the upload started by the upload-template-to-backup-storage step and
 * moves that flow on. On success it stores the returned install path on the enclosing $2 object,
 * where the done handler later reads it for the reply, reports the end of the upload stage, and
 * advances the flow trigger. On failure it fails the same trigger with the error. Each public
 * callback first applies SetThreadContextAspect, then hands an argument array of this completion
 * and its value to AsyncBackupAspect around advice. The aroundBody2 and aroundBody6 methods add
 * CompletionSingleCallAspect advice before the aroundBody0 and aroundBody4 bodies run.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.progress.ProgressReportService;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.progress.TaskProgressRange;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageImageStoreKvmBackend$2$2$1 extends ReturnValueCompletion<String> {
	/**
	 * Sub-range of the parent task's progress marked by the flow step; only its end value is
	 * reported, once the upload succeeds.
	 */
	private final TaskProgressRange stage;

	private final FlowTrigger trigger;

	final MiniStorageImageStoreKvmBackend$2$2 parent;

	/**
	 * The fields are set from the arguments before the superclass receives backup and backups, and
	 * the HasThreadContextAspect after-advice runs last.
	 */
	MiniStorageImageStoreKvmBackend$2$2$1(MiniStorageImageStoreKvmBackend$2$2 parent, AsyncBackup backup, AsyncBackup[] backups, TaskProgressRange stage, FlowTrigger trigger) {
		this.parent = parent;
		this.stage = stage;
		this.trigger = trigger;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(String installPath) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = installPath;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure7(args));
	}

	// actual success logic, reached through the woven advice chain
	static final void success_aroundBody0(MiniStorageImageStoreKvmBackend$2$2$1 completion, String installPath) {
		// Overwrites the path that was passed into uploadBits with the one the uploader returned,
		// so the reply built by the done handler carries the returned path.
		completion.parent.parent.backupStorageInstallPath = installPath;
		ProgressReportService.reportProgress(completion.stage.getEnd().toString());
		// next is called only after the path is stored, so later steps and the done handler see
		// the new value.
		completion.trigger.next();
	}

	static final void success_aroundBody2(MiniStorageImageStoreKvmBackend$2$2$1 completion, String installPath) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = installPath;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure1(args));
	}

	// actual failure logic, reached through the woven advice chain
	static final void fail_aroundBody4(MiniStorageImageStoreKvmBackend$2$2$1 completion, ErrorCode errorCode) {
		// Hands the error to the flow instead of moving on to the next step.
		completion.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(MiniStorageImageStoreKvmBackend$2$2$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure5(args));
	}
}
