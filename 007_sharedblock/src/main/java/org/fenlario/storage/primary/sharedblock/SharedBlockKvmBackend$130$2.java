/*
 * Completion for the rollback side of the $130 flow, used after the access$25 call that run made
 * is undone. Both success and failure end in rollback.rollback(), and the error code is not passed
 * on. Calls take the same route as on the forward side. The SetThreadContextAspect before advice
 * runs first, then the AsyncBackupAspect around advice through AjcClosure3 or AjcClosure7. Last
 * comes the CompletionSingleCallAspect around advice through AjcClosure1 or AjcClosure5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$130$2 extends Completion {
	final SharedBlockKvmBackend$130 flow;
	/**
	 * Rollback handle of the enclosing flow; it is the only state the callbacks act on.
	 */
	private final FlowRollback rollback;

	SharedBlockKvmBackend$130$2(SharedBlockKvmBackend$130 flow, AsyncBackup backup,
			AsyncBackup[] backups, FlowRollback rollback) {
		// As on the forward side, the backup is the outer completion of $130, with an empty backup
		// array.
		super(backup, backups);

		this.flow = flow;
		this.rollback = rollback;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new SharedBlockKvmBackend$130$2$AjcClosure3(
						new Object[] { this }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);

		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new SharedBlockKvmBackend$130$2$AjcClosure7(
						new Object[] { this, errorCode }));
	}

	// actual success handling, reached through the aspect closures
	static final void success_aroundBody0(SharedBlockKvmBackend$130$2 self) {
		// On success the rollback simply continues; nothing from the call's outcome is kept.
		self.rollback.rollback();
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$130$2 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new SharedBlockKvmBackend$130$2$AjcClosure1(
						new Object[] { self }));
	}

	// the rollback chain goes on even when deactivation fails
	static final void fail_aroundBody4(SharedBlockKvmBackend$130$2 self,
			ErrorCode errorCode) {
		self.rollback.rollback();
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$130$2 self,
			ErrorCode errorCode) {
		// Even though the error code is carried into the closure, the body it reaches ignores it.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new SharedBlockKvmBackend$130$2$AjcClosure5(
						new Object[] { self, errorCode }));
	}
}
