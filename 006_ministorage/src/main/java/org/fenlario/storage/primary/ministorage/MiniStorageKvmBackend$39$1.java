/*
 * Links a Boolean-returning async call to a workflow step: success advances the flow trigger, and
 * failure fails it with the same error. Each entry point first runs the thread-context before
 * advice and then the AsyncBackupAspect around advice. That advice's closure reaches the
 * CompletionSingleCallAspect around advice, whose closure reaches the body that touches the
 * trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$39$1 extends ReturnValueCompletion<Boolean> {
	final MiniStorageKvmBackend$39 owner;

	MiniStorageKvmBackend$39$1(MiniStorageKvmBackend$39 owner, AsyncBackup backup,
			AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.trigger = trigger;
		// This is called after owner and trigger are assigned, so both fields are set when the
		// after advice receives this instance.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final FlowTrigger trigger;

	@Override
	public void success(Boolean returnValue) {
		MiniStorageKvmBackend$39$1 self = this;
		Boolean b = returnValue;
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(self);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(
						self,
						new MiniStorageKvmBackend$39$1$AjcClosure3(
								new Object[] { self, b }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		MiniStorageKvmBackend$39$1 self = this;
		ErrorCode code = errorCode;
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(self);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(
						self,
						new MiniStorageKvmBackend$39$1$AjcClosure7(
								new Object[] { self, code }));
	}

	/**
	 * The Boolean value is ignored, so true, false and null all call next on the trigger.
	 */
	static final void success_aroundBody0(MiniStorageKvmBackend$39$1 self, Boolean returnValue) {
		self.trigger.next();
	}

	/**
	 * Middle layer of the success chain, reached through Closure3 and passing on to Closure1.
	 */
	static final void success_aroundBody2(MiniStorageKvmBackend$39$1 self, Boolean returnValue) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(
						self,
						new MiniStorageKvmBackend$39$1$AjcClosure1(
								new Object[] { self, returnValue }));
	}

	/**
	 * The error code is forwarded unchanged, so the flow fails with the callee's own error.
	 */
	static final void fail_aroundBody4(MiniStorageKvmBackend$39$1 self, ErrorCode errorCode) {
		ErrorCode code = errorCode;
		self.trigger.fail(code);
	}

	/**
	 * Middle layer of the fail chain, between Closure7 and Closure5.
	 */
	static final void fail_aroundBody6(MiniStorageKvmBackend$39$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(
						self,
						new MiniStorageKvmBackend$39$1$AjcClosure5(
								new Object[] { self, errorCode }));
	}
}
