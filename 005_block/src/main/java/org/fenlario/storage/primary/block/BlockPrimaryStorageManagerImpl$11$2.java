/*
 * Completion for removing the heartbeat LUN map during rollback. Both success and failure end in
 * one call to rollback() on the stored FlowRollback, so a failed unmap does not stop the rollback
 * and the error code is dropped. Each callback first passes through the thread-context before
 * advice, then the async backup around advice, then the single-call around advice before the body
 * runs. The constructor runs the thread-context after advice on the new object.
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

class BlockPrimaryStorageManagerImpl$11$2 extends Completion {
	 final BlockPrimaryStorageManagerImpl$11 outer;

	 /**
	  * Rollback handle received by $11.rollback; each outcome ends with a single rollback() call
	  * on it.
	  */
	 private final FlowRollback trigger;

	/**
	 * $11.rollback passes the same FlowRollback twice, once as the async backup and once as
	 * trigger.
	 */
	BlockPrimaryStorageManagerImpl$11$2(BlockPrimaryStorageManagerImpl$11 outer, final AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		this.outer = outer;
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
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageManagerImpl$11$2$AjcClosure3(args));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$11$2 ajc$this) {
		// The map was removed, so the rollback simply continues.
		ajc$this.trigger.rollback();
	}

	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$11$2 ajc$this) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new BlockPrimaryStorageManagerImpl$11$2$AjcClosure1(args));
	}

	 @Override
	public void fail(ErrorCode errorCode) {
		// restore the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] {this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageManagerImpl$11$2$AjcClosure7(args));
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$11$2 ajc$this, ErrorCode errorCode) {
		// The error code is not reported; the rollback continues exactly as on success.
		ajc$this.trigger.rollback();
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$11$2 ajc$this, ErrorCode errorCode) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new BlockPrimaryStorageManagerImpl$11$2$AjcClosure5(args));
	}
}
