/*
 * Completion for mapping the heartbeat LUN to a host. On success it copies the target returned by
 * the backend onto the heartbeat LUN and advances the flow; on failure it fails the flow with the
 * error. Each public callback first runs the thread-context before advice, then the async backup
 * around advice. That advice's closure leads to a body method that hands the same arguments to the
 * single-call around advice. The constructor runs the thread-context after advice on the new
 * object once the fields are set.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

// Enclosing class 'BlockPrimaryStorageManagerImpl.11'
class BlockPrimaryStorageManagerImpl$11$1 extends ReturnValueCompletion<BlockScsiLunVO> {
	 final BlockPrimaryStorageManagerImpl$11 outer;

	 /**
	  * The same LUN object that $11 holds, so the target written here on success is visible
	  * through every other reference to that object.
	  */
	 private final BlockScsiLunVO heartbeatLun;

	 /**
	  * Flow step that is advanced on success or failed with the error code once the map request
	  * completes.
	  */
	 private final FlowTrigger trigger;

	/**
	 * $11 passes its flow trigger both as the async backup and as trigger; backups is empty, and
	 * heartbeatLun and trigger are kept for the body methods.
	 */
	BlockPrimaryStorageManagerImpl$11$1(BlockPrimaryStorageManagerImpl$11 outer, final AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO heartbeatLun, FlowTrigger trigger) {
		this.outer = outer;
		this.heartbeatLun = heartbeatLun;
		this.trigger = trigger;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	 @Override
	public void success(BlockScsiLunVO vo) {
		// restore the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] {this, vo};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageManagerImpl$11$1$AjcClosure3(args));
	}

	static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$11$1 ajc$this, BlockScsiLunVO vo) {
		// Only the target is copied from the returned LUN and the other fields of heartbeatLun
		// keep their values; next() is called after the copy, so the following step already sees
		// the new target.
		ajc$this.heartbeatLun.setTarget(vo.getTarget());
		ajc$this.trigger.next();
	}

	static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$11$1 ajc$this, BlockScsiLunVO vo) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this, vo};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageManagerImpl$11$1$AjcClosure1(args));
	}

	 @Override
	public void fail(ErrorCode errorCode) {
		// restore the thread context, then run the body through the async backup advice
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[] {this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageManagerImpl$11$1$AjcClosure7(args));
	}

	static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$11$1 ajc$this, ErrorCode errorCode) {
		// The error code is passed to the flow unchanged, and the LUN is not modified on this
		// path.
		ajc$this.trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$11$1 ajc$this, ErrorCode errorCode) {
		// guard the completion against being called more than once
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[] {ajc$this, errorCode};
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageManagerImpl$11$1$AjcClosure5(args));
	}
}
