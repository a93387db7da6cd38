/*
 * Completion for the rollback of the add-host step that runs after the backend host deletion. Both
 * outcomes end the same way: the flow's rollback continues. A failed backend deletion therefore
 * does not halt the rollback chain, and its error code is dropped. Each callback passes through
 * thread-context, async-backup and single-call advice before reaching its body.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$10$2 extends Completion {
	final BlockPrimaryStorageManagerImpl$10 flow;
	/**
	 * Rollback handle of the flow; both innermost bodies call rollback on it exactly once.
	 */
	private final FlowRollback rollback;

	BlockPrimaryStorageManagerImpl$10$2(BlockPrimaryStorageManagerImpl$10 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback rollback) {
		super(backup, backups);
		this.flow = flow;
		this.rollback = rollback;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		// Thread context is set before the async-backup advice proceeds through closure 3.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$2$AjcClosure3(new Object[]{this}));
	}

	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$10$2 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$2$AjcClosure1(new Object[]{completion}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// Same advice order for failure, carrying the error code into closure 7.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$2$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$10$2 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$2$AjcClosure5(new Object[]{completion, errorCode}));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$10$2 completion) {
		completion.rollback.rollback();
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$10$2 completion, ErrorCode errorCode) {
		// The error code is ignored, so rollback proceeds as it does on success.
		completion.rollback.rollback();
	}

}
