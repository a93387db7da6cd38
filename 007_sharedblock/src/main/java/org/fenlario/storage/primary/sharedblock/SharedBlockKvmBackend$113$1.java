/*
 * Ties a backend call to a flow step: success advances the FlowTrigger, and failure fails it with
 * the given code. Calls pass through three layers in order. First comes the thread-context
 * before-advice, then the async-backup around-advice through AjcClosure3 or AjcClosure7. Last is
 * the single-call around-advice through AjcClosure1 or AjcClosure5. Only the innermost bodies,
 * aroundBody0 and aroundBody4, touch the trigger, so code added there runs under all the advice.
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

class SharedBlockKvmBackend$113$1 extends Completion
{
	/**
	 * This is the flow step to resume; $113 also hands the same trigger object to the superclass
	 * as the async backup.
	 */
	private final FlowTrigger trigger;
	final SharedBlockKvmBackend$113 outer;

	SharedBlockKvmBackend$113$1(final SharedBlockKvmBackend$113 flow, AsyncBackup backup, final AsyncBackup[] backups, FlowTrigger trigger)
	{
		super(backup, backups);
		this.outer = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// Bodies run through the woven thread-context, async-backup and single-call advice.
	@Override
	public void success()
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
			new SharedBlockKvmBackend$113$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(final ErrorCode code)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new SharedBlockKvmBackend$113$1$AjcClosure7(new Object[]{this, code}));
	}

	static final void success_aroundBody0(SharedBlockKvmBackend$113$1 self) {
		self.trigger.next();
	}

	/**
	 * This wraps aroundBody0 in the single-call around-advice; AjcClosure3 reaches it from the
	 * async-backup layer.
	 */
	static final void success_aroundBody2(SharedBlockKvmBackend$113$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(
				self, new SharedBlockKvmBackend$113$1$AjcClosure1(new Object[]{self})
		);
	}


	static final void fail_aroundBody4(SharedBlockKvmBackend$113$1 self, ErrorCode code) {
		self.trigger.fail(code);
	}

	/**
	 * This has the same shape as aroundBody2, but it carries the error code into AjcClosure5 at
	 * state index 1.
	 */
	static final void fail_aroundBody6(SharedBlockKvmBackend$113$1 self, ErrorCode code) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(
				self, new SharedBlockKvmBackend$113$1$AjcClosure5(new Object[]{self, code})
		);
	}
}
