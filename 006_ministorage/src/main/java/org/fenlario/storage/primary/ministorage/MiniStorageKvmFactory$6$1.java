/*
 * Completion that ties an asynchronous step to a workflow FlowTrigger: success moves the flow to
 * its next step and fail fails the flow with the same error code. success sets the thread context
 * and hands AjcClosure3 to the async backup aspect, which runs success_aroundBody2. That method
 * hands AjcClosure1 to the single-call aspect, which runs success_aroundBody0. fail follows the
 * same path through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmFactory$6$1 extends Completion {

 /**
  * Enclosing MiniStorageKvmFactory$6 instance; the bodies here do not read it.
  */
 final MiniStorageKvmFactory$6 parent;
	/**
	 * Flow step to resolve; each body calls one of next or fail on it.
	 */
	private final FlowTrigger trigger;

	/**
	 * backup and backups go to the Completion super constructor; the HasThreadContextAspect after
	 * advice then runs on the finished object.
	 */
	MiniStorageKvmFactory$6$1(MiniStorageKvmFactory$6 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		this.parent = parent;
		this.trigger = trigger;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// Woven entry: thread context, async backup, then the single-call guard around the body.
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new MiniStorageKvmFactory$6$1$AjcClosure3(args));
	}

	/**
	 * Same layering as success, with args[1] carrying the error code for the closures.
	 */
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new MiniStorageKvmFactory$6$1$AjcClosure7(args));
	}

	/**
	 * Innermost success step, reached through the single-call guard.
	 */
	static final void success_aroundBody0(MiniStorageKvmFactory$6$1 self) {
        self.trigger.next();
    }

	/**
	 * Puts the single-call aspect around the success body through AjcClosure1.
	 */
	static final void success_aroundBody2(MiniStorageKvmFactory$6$1 self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new MiniStorageKvmFactory$6$1$AjcClosure1(args));
	}

	/**
	 * Innermost failure step; the flow fails with the caller's error code unchanged.
	 */
	static final void fail_aroundBody4(MiniStorageKvmFactory$6$1 self, ErrorCode errorCode) {
        self.trigger.fail(errorCode);
    }

	/**
	 * Puts the single-call aspect around the failure body, passing [self, errorCode] to
	 * AjcClosure5.
	 */
	static final void fail_aroundBody6(MiniStorageKvmFactory$6$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = self;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new MiniStorageKvmFactory$6$1$AjcClosure5(args));
	}

}
