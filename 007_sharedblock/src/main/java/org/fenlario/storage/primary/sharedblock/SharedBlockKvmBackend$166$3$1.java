/*
 * Callback given to the backend's deactive call for the destination snapshot's install path, and
 * both of its outcomes move the flow on. success and fail first run the thread-context
 * before-advice, then pass through the async-backup around advice. The closures of that advice
 * lead to the single-call around advice and finally to the body methods. A failure is only logged
 * as a warning and the trigger still gets next, so a failed deactivation does not fail the
 * surrounding flow from here.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg;

class SharedBlockKvmBackend$166$3$1 extends Completion {
final SharedBlockKvmBackend$166$3 outer;

private final CommitVolumeSnapshotOnPrimaryStorageMsg msg;

private final FlowTrigger trigger;

SharedBlockKvmBackend$166$3$1(SharedBlockKvmBackend$166$3 outer,AsyncBackup backup, AsyncBackup[] backups,
FlowTrigger trigger,CommitVolumeSnapshotOnPrimaryStorageMsg msg) {
	// backup is the flow's completion, which the flow passes in so the async-backup advice can
	// report to it.
	super(backup, backups);
	this.outer = outer;
	this.trigger=trigger;
	this.msg=msg;
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

@Override


	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$166$3$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$166$3$1$AjcClosure7(new Object[]{this,errorCode}));
	}

	/**
	 * Innermost success body: advances the flow trigger to its next step.
	 */
	static final void success_aroundBody0(SharedBlockKvmBackend$166$3$1 ajc$this) {
		ajc$this.trigger.next();
	}

	/**
	 * Puts success through the single-call advice, whose closure 1 reaches success_aroundBody0.
	 */
	static final void success_aroundBody2(SharedBlockKvmBackend$166$3$1 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$166$3$1$AjcClosure1(new Object[]{ajc$this}));
	}

	static final void fail_aroundBody4(SharedBlockKvmBackend$166$3$1 ajc$this, ErrorCode errorCode) {
		// Logs the install path together with the error details; the error is not handed on to the
		// trigger.
		SharedBlockKvmBackend.logger.warn(String.format("deactive installPath %s failed, because %s", ajc$this.msg.getDstSnapshot().getPrimaryStorageInstallPath(), errorCode.getDetails()));
		ajc$this.trigger.next();
	}

	/**
	 * Same single-call wrapping for failure, reaching fail_aroundBody4 through closure 5.
	 */
	static final void fail_aroundBody6(SharedBlockKvmBackend$166$3$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$166$3$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
