/*
 * Completion for the backup-storage upload step. On success it records the returned install path
 * on the shared $5 object and advances the flow; on failure it fails the flow with the given
 * error. Each public callback first runs thread-context before advice, then gives a closure to the
 * async-backup around advice. That closure reaches success_aroundBody2 or fail_aroundBody6, which
 * wrap the innermost bodies in the single-call around advice. The call order is therefore thread
 * context, async backup, single call, then the actual work.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockImageStoreKvmBackend$5$4$1 extends
		ReturnValueCompletion<String> {

	final SharedBlockImageStoreKvmBackend$5$4 flow;

	private final FlowTrigger trigger;

	SharedBlockImageStoreKvmBackend$5$4$1(SharedBlockImageStoreKvmBackend$5$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		// Applies the HasThreadContextAspect after advice to the fully built instance, before
		// uploadBits can invoke any callback on it.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(String returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		Object[] args = {this, returnValue};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		Object[] args = {this, errorCode};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure7(args));
	}

	// woven bodies, invoked through the AspectJ around-closures
	static final void success_aroundBody0(SharedBlockImageStoreKvmBackend$5$4$1 completion, String installPath) {
		// The path returned by the uploader replaces backupStorageInstallPath on the shared $5
		// object. It must be stored before next() so that the flows that follow see the new value.
		completion.flow.parent.backupStorageInstallPath = installPath;
		completion.trigger.next();
	}

	static final void success_aroundBody2(SharedBlockImageStoreKvmBackend$5$4$1 completion, String installPath) {
		Object[] args = {completion, installPath};
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
				new SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure1(args));
	}

	static final void fail_aroundBody4(SharedBlockImageStoreKvmBackend$5$4$1 completion, ErrorCode errorCode) {
		completion.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockImageStoreKvmBackend$5$4$1 completion, ErrorCode errorCode) {
		Object[] args = {completion, errorCode};
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
				new SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure5(args));
	}
}
