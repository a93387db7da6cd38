/*
 * Completion for the flow step that adds a host to block storage, feeding the backend's result
 * back into the workflow. On success it copies the returned metadata onto the in-memory host
 * reference. It then writes the same metadata to the database row matching the host and primary
 * storage UUIDs and advances the flow. On failure it fails the flow with the backend's error. Each
 * callback passes through thread-context, async-backup and single-call advice in that order,
 * reaching the innermost body through two closures.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;

class BlockPrimaryStorageManagerImpl$10$1 extends ReturnValueCompletion<BlockPrimaryStorageHostRefVO> {
	final BlockPrimaryStorageManagerImpl$10 flow;
	/**
	 * Host reference whose host UUID and primary storage UUID select the row to update.
	 */
	private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
	/**
	 * Flow trigger: the success body calls next on it and the failure body calls fail.
	 */
	private final FlowTrigger trigger;

	BlockPrimaryStorageManagerImpl$10$1(BlockPrimaryStorageManagerImpl$10 flow, AsyncBackup backup, AsyncBackup[] backups, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
		this.trigger = trigger;
		// The after advice runs only once all fields are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(BlockPrimaryStorageHostRefVO returnValue) {
		// Thread context is set before the async-backup advice proceeds through closure 3 with the
		// returned value.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$1$AjcClosure3(new Object[]{this, returnValue}));
	}

	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$10$1 completion, BlockPrimaryStorageHostRefVO returnValue) {
		// Wraps the innermost success body in single-call advice through closure 1, passing the
		// returned value along.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$1$AjcClosure1(new Object[]{completion, returnValue}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		// Failure follows the same advice order, carrying the error code into closure 7.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$10$1 completion, ErrorCode errorCode) {
		// Wraps fail_aroundBody4 in single-call advice through closure 5.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new org.fenlario.storage.primary.block.BlockPrimaryStorageManagerImpl$10$1$AjcClosure5(new Object[]{completion, errorCode}));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$10$1 completion, BlockPrimaryStorageHostRefVO returnValue) {
		// Keeps the in-memory reference consistent with the row updated on the next line.
		completion.blockPrimaryStorageHostRefVO.setMetadata(returnValue.getMetadata());
		// The update matches on both host UUID and primary storage UUID, so only this host's row
		// for this storage changes, and only the metadata column is set.
		SQL.New(BlockPrimaryStorageHostRefVO.class).eq(PrimaryStorageHostRefVO_.hostUuid, completion.blockPrimaryStorageHostRefVO.getHostUuid()).eq(PrimaryStorageHostRefVO_.primaryStorageUuid, completion.blockPrimaryStorageHostRefVO.getPrimaryStorageUuid()).set(BlockPrimaryStorageHostRefVO_.metadata, returnValue.getMetadata()).update();
		// The flow advances only after the database update has returned.
		completion.trigger.next();
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$10$1 completion, ErrorCode errorCode) {
		// The backend's error code goes to the flow unchanged, which starts the workflow's failure
		// handling.
		completion.trigger.fail(errorCode);
	}

}
