/*
 * Completion for a flow step that advances the flow whether the call succeeds or fails, so an
 * error never halts it. Each callback passes through layered advice. success or fail first runs
 * the thread-context before advice. The AsyncBackupAspect around advice then proceeds into closure
 * 3 or 7, which calls the wrapping body. That body hands closure 1 or 5 to the
 * CompletionSingleCallAspect around advice, and that closure reaches the innermost body, which
 * calls trigger.next().
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$16$1 extends Completion {
	final BlockPrimaryStorageManagerImpl$16 flow;
	private final FlowTrigger trigger;

	BlockPrimaryStorageManagerImpl$16$1(BlockPrimaryStorageManagerImpl$16 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		// Applies the HasThreadContextAspect after advice once both fields are set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = this;
		// Closure 3 leads to success_aroundBody2 rather than straight to the body, so the
		// single-call advice runs nested inside the async-backup advice.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new BlockPrimaryStorageManagerImpl$16$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		// Closure 7 leads to fail_aroundBody6, giving fail the same nesting as success.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new BlockPrimaryStorageManagerImpl$16$1$AjcClosure7(args));
	}

	// innermost body of success()
	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$16$1 completion) {
		completion.trigger.next();
	}

	// wraps the success body in the CompletionSingleCallAspect around advice
	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$16$1 completion) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[1];
		args[0] = completion;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new BlockPrimaryStorageManagerImpl$16$1$AjcClosure1(args));
	}

	// innermost body of fail(); the error is ignored and the flow goes on
	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$16$1 completion, ErrorCode errorCode) {
		completion.trigger.next();
	}

	// wraps the fail body in the CompletionSingleCallAspect around advice
	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$16$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		// Slot 1 carries the error code so closure 5 can pass it on, although the innermost fail
		// body does not use it.
		Object[] args = new Object[2];
		args[0] = completion;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new BlockPrimaryStorageManagerImpl$16$1$AjcClosure5(args));
	}
}
