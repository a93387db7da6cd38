/*
 * Completion used in the host-connected init flow. On success it sets the host ref for this
 * primary storage and host to Connected, through the storage factory reached via outer.impl, and
 * then advances the flow. On failure it fails the flow with the error and leaves the status
 * unchanged. Each callback passes through the thread-context before advice, then the async backup
 * around advice, then the single-call around advice, before reaching its body method. The
 * constructor runs the thread-context after advice on the new object.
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
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.storage.primary.block.message.InitBlockPrimaryStorageOnHostConnectedMsg;

// Enclosing class 'BlockPrimaryStorageManagerImpl.12'
class BlockPrimaryStorageManagerImpl$12$1 extends Completion {
	 final BlockPrimaryStorageManagerImpl$12 outer;

	 /**
	  * Supplies the primary storage UUID for the status update.
	  */
	 private final InitBlockPrimaryStorageOnHostConnectedMsg msg;

	 /**
	  * Supplies the host UUID for the status update.
	  */
	 private final HostVO hostVO;

	 private final FlowTrigger trigger;

	/**
	 * backup and backups go to Completion, while msg, hostVO and trigger are kept for the body
	 * methods.
	 */
	BlockPrimaryStorageManagerImpl$12$1(BlockPrimaryStorageManagerImpl$12 outer, final AsyncBackup backup, AsyncBackup[] backups, InitBlockPrimaryStorageOnHostConnectedMsg msg, HostVO hostVO, FlowTrigger trigger) {
		this.outer = outer;
		this.msg = msg;
		this.hostVO = hostVO;
		this.trigger = trigger;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	 @Override
	public void success() {
		// restore the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] {this};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageManagerImpl$12$1$AjcClosure3(args));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$12$1 ajc$this) {
		// The status is changed before next(), so the following step already sees the host ref as
		// Connected.
		ajc$this.outer.impl.blockPrimaryStorageFactory.changeBlockPrimaryStorageHostRefStatus(ajc$this.msg.getPrimaryStorageUuid(), ajc$this.hostVO.getUuid(), PrimaryStorageHostStatus.Connected);
		ajc$this.trigger.next();
	}

	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$12$1 ajc$this) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new BlockPrimaryStorageManagerImpl$12$1$AjcClosure1(args));
	}

	 @Override
	public void fail(ErrorCode errorCode) {
		// restore the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] {this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageManagerImpl$12$1$AjcClosure7(args));
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$12$1 ajc$this, ErrorCode errorCode) {
		// The host ref status is left unchanged on failure, and the error reaches the flow
		// unchanged.
		ajc$this.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$12$1 ajc$this, ErrorCode errorCode) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new BlockPrimaryStorageManagerImpl$12$1$AjcClosure5(args));
	}
}
