/*
 * Receives the result of connecting one cluster during the batch connect run by $40 and feeds it
 * back to that batch. Both success and fail first enter SetThreadContextAspect's before advice,
 * then AsyncBackupAspect's around advice through a closure. That closure's body passes in turn
 * through CompletionSingleCallAspect's around advice through a second closure. The innermost
 * failure body appends the ErrorCode to the batch's errors list, and the innermost success body
 * sets the batch's shared success flag. Both then call done on the runner's completion so the
 * batch can move on.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.ClusterConnectionStatus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockGroupPrimaryStorageBase$40$1$1 extends ReturnValueCompletion<ClusterConnectionStatus> {
	/**
	 * Runner that created this callback; outer.outer reaches the $40 batch whose success flag and
	 * errors list are written here.
	 */
	final SharedBlockGroupPrimaryStorageBase$40$1 outer;
	/**
	 * Per-item completion handed in by the runner; calling done on it is how this callback reports
	 * that its cluster is finished, whatever the outcome.
	 */
	private final NoErrorCompletion completion;

	SharedBlockGroupPrimaryStorageBase$40$1$1(SharedBlockGroupPrimaryStorageBase$40$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, NoErrorCompletion completion) {
		super(asyncBackup, asyncBackups);
		this.outer = outer;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(ClusterConnectionStatus status) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = status;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure7(args));
	}

	/**
	 * The status value is not read; one success is enough to set the flag, and fail_aroundBody4
	 * never clears it, so later failures cannot undo it.
	 */
	static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$40$1$1 callback, ClusterConnectionStatus status) {
		callback.outer.outer.success = true;
		callback.completion.done();
	}

	static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$40$1$1 callback, ClusterConnectionStatus status) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = callback;
		args[1] = status;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure1(args));
	}

	static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$40$1$1 callback, ErrorCode errorCode) {
		callback.outer.outer.errors.add(errorCode);
		callback.completion.done();
	}

	static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$40$1$1 callback, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = callback;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure5(args));
	}
}
