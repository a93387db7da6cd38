/*
 * Turns the agent's revert-volume-from-snapshot response into a reply for the waiting completion,
 * or forwards the error unchanged. Each public method sets thread context and passes a closure to
 * async-backup advice. That closure reaches success_aroundBody2 or fail_aroundBody6, which put the
 * plain bodies success_aroundBody0 and fail_aroundBody4 under single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

class SharedBlockKvmBackend$30 extends ReturnValueCompletion<SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp> {
	final SharedBlockKvmBackend backend;
	/**
	 * The caller's completion receives a RevertVolumeFromSnapshotOnPrimaryStorageReply on success,
	 * not the raw agent response.
	 */
	private final ReturnValueCompletion val$completion;

	SharedBlockKvmBackend$30(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
			ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.val$completion = completion;
		// Registers the instance with the thread-context aspect right after construction.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven advice: thread context, then async backup around the single-call guarded body
	@Override
	public void success(SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new SharedBlockKvmBackend$30$AjcClosure3(new Object[]{this, rsp}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new SharedBlockKvmBackend$30$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(SharedBlockKvmBackend$30 self,
			SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp rsp) {
		RevertVolumeFromSnapshotOnPrimaryStorageReply reply = new RevertVolumeFromSnapshotOnPrimaryStorageReply();
		// The agent reports an absolute path, so it is converted into install-path form before it
		// goes on the reply; the size is copied as given.
		reply.setNewVolumeInstallPath(SharedBlockKvmBackend.convertAbsolutePathToInstall(rsp.newVolumeInstallPath));
		reply.setSize(rsp.size);
		self.val$completion.success(reply);
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$30 self,
			SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp rsp) {
		// Single-call advice wraps the real body; the closure carries this instance and the
		// response.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new SharedBlockKvmBackend$30$AjcClosure1(new Object[]{self, rsp}));
	}

	/**
	 * Failure makes no status change and does no cleanup; the error goes straight to the caller.
	 */
	static final void fail_aroundBody4(SharedBlockKvmBackend$30 self, ErrorCode errorCode) {
		self.val$completion.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$30 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new SharedBlockKvmBackend$30$AjcClosure5(new Object[]{self, errorCode}));
	}

}
