/*
 * Completion for one iteration of a loop driven by WhileCompletion: success marks the iteration
 * done, and failure adds its error to the loop's collected errors, then marks it done. Both
 * callbacks pass through the SetThreadContextAspect before-advice and the AsyncBackupAspect
 * around-advice. success_aroundBody2 and fail_aroundBody6 then route through
 * CompletionSingleCallAspect to reach the bodies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$30$1 extends Completion {
	final BlockPrimaryStorageBase$30 outer;
	/**
	 * Per-iteration handle of the loop; done and addError are the only calls made on it.
	 */
	private final WhileCompletion val$whileCompletion;

	BlockPrimaryStorageBase$30$1(BlockPrimaryStorageBase$30 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, WhileCompletion whileCompletion) {
		super(asyncBackup, asyncBackupArr);
		this.outer = outer;
		this.val$whileCompletion = whileCompletion;
		// Called last in the constructor, so the HasThreadContextAspect after-advice sees
		// whileCompletion already assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		BlockPrimaryStorageBase$30$1$AjcClosure3 closure = new BlockPrimaryStorageBase$30$1$AjcClosure3(
				new Object[]{this});
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				closure);
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		BlockPrimaryStorageBase$30$1$AjcClosure7 closure = new BlockPrimaryStorageBase$30$1$AjcClosure7(
				new Object[]{this, errorCode});
		// The ErrorCode rides in the closure state as {this, errorCode}, reaching fail_aroundBody4
		// by way of AjcClosure7, fail_aroundBody6 and AjcClosure5.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				closure);
	}

	static final void success_aroundBody0(BlockPrimaryStorageBase$30$1 self) {
		// Success signals the loop with done and no value, since Completion.success carries none.
		self.val$whileCompletion.done();
	}

	static final void success_aroundBody2(BlockPrimaryStorageBase$30$1 self) {
		BlockPrimaryStorageBase$30$1$AjcClosure1 closure = new BlockPrimaryStorageBase$30$1$AjcClosure1(
				new Object[]{self});
		// AjcClosure1 holds just {this}; CompletionSingleCallAspect receives it, and its run
		// reaches success_aroundBody0.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, closure);
	}

	static final void fail_aroundBody4(BlockPrimaryStorageBase$30$1 self,
			ErrorCode errorCode) {
		// The error is collected on the loop rather than thrown or replied, and the item is
		// finished so the loop's done handler runs.
		self.val$whileCompletion.addError(errorCode);
		self.val$whileCompletion.done();
	}

	static final void fail_aroundBody6(BlockPrimaryStorageBase$30$1 self, final ErrorCode errCode) {
		BlockPrimaryStorageBase$30$1$AjcClosure5 closure = new BlockPrimaryStorageBase$30$1$AjcClosure5(
				new Object[]{self, errCode});
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, closure);
	}
}
