/*
 * Completion for the forward step of the $130 flow. When the access$25 call reports back, success
 * moves the flow on with trigger.next(), and failure stops it with trigger.fail(errorCode). Each
 * public callback runs the SetThreadContextAspect before advice, then two around advices in turn.
 * The AsyncBackupAspect advice gets AjcClosure3 or AjcClosure7, and the CompletionSingleCallAspect
 * advice gets AjcClosure1 or AjcClosure5. The trigger is reached only when those closures run.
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

class SharedBlockKvmBackend$130$1 extends Completion {
	final SharedBlockKvmBackend$130 flow;
	/**
	 * The flow trigger that the callbacks act on; success and failure both end up on it.
	 */
	private final FlowTrigger trigger;

	SharedBlockKvmBackend$130$1(SharedBlockKvmBackend$130 flow, AsyncBackup backup,
			AsyncBackup[] backups, FlowTrigger trigger) {
		// $130 passes its own outer completion here as the backup, with an empty backup array.
		super(backup, backups);

		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

		// Only this, with no argument, is captured, because the success handler needs nothing but
		// the trigger.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new SharedBlockKvmBackend$130$1$AjcClosure3(
						new Object[] { this }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);

		// The error code travels inside the closure with this, so the inner failure handler can
		// pass it to the trigger.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new SharedBlockKvmBackend$130$1$AjcClosure7(
						new Object[] { this, errorCode }));
	}

	// actual success handling, reached through the aspect closures
	static final void success_aroundBody0(SharedBlockKvmBackend$130$1 self) {
		self.trigger.next();
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$130$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new SharedBlockKvmBackend$130$1$AjcClosure1(
						new Object[] { self }));
	}

	// actual failure handling, reached through the aspect closures
	static final void fail_aroundBody4(SharedBlockKvmBackend$130$1 self,
			ErrorCode errorCode) {
		// The error code is passed through as is, so the flow fails with the error from access$25
		// unchanged.
		self.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$130$1 self,
			ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new SharedBlockKvmBackend$130$1$AjcClosure5(
						new Object[] { self, errorCode }));
	}
}
