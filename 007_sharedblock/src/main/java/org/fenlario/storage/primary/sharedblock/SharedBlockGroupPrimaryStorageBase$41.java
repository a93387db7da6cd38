/*
 * Answers a ShrinkVolumeSnapshotOnPrimaryStorageMsg once the asynchronous shrink finishes. success
 * and fail each run SetThreadContextAspect's before advice first. Each then goes through
 * AsyncBackupAspect's around advice and then CompletionSingleCallAspect's around advice, through
 * closures that carry the callback and the result. On success the reply produced by the shrink is
 * sent for the message as it is. On failure the reply prepared by the caller gets the ErrorCode
 * and is sent instead.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

class SharedBlockGroupPrimaryStorageBase$41 extends ReturnValueCompletion<ShrinkVolumeSnapshotOnPrimaryStorageReply> {
	final SharedBlockGroupPrimaryStorageBase base;
	private final ShrinkVolumeSnapshotOnPrimaryStorageMsg msg;
	/**
	 * Reply built before the call and used only on failure; on success the returned reply is sent,
	 * so this one is left unsent.
	 */
	private final ShrinkVolumeSnapshotOnPrimaryStorageReply reply;

	SharedBlockGroupPrimaryStorageBase$41(SharedBlockGroupPrimaryStorageBase base, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ShrinkVolumeSnapshotOnPrimaryStorageMsg msg, ShrinkVolumeSnapshotOnPrimaryStorageReply reply) {
		super(asyncBackup, asyncBackups);
		this.base = base;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = returnValue;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockGroupPrimaryStorageBase$41$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = this;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockGroupPrimaryStorageBase$41$AjcClosure7(args));
	}

	static final void success_aroundBody0(SharedBlockGroupPrimaryStorageBase$41 callback, ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
		// The returned reply goes out unchanged, so any error or result fields must already be set
		// by whoever produced it.
		callback.base.bus.reply(callback.msg, returnValue);
	}

	static final void success_aroundBody2(SharedBlockGroupPrimaryStorageBase$41 callback, ShrinkVolumeSnapshotOnPrimaryStorageReply returnValue) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = callback;
		args[1] = returnValue;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(callback, new SharedBlockGroupPrimaryStorageBase$41$AjcClosure1(args));
	}

	static final void fail_aroundBody4(SharedBlockGroupPrimaryStorageBase$41 callback, ErrorCode errorCode) {
		// setError comes before reply so that the reply carries the failure when it is sent.
		callback.reply.setError(errorCode);
		callback.base.bus.reply(callback.msg, callback.reply);
	}

	static final void fail_aroundBody6(SharedBlockGroupPrimaryStorageBase$41 callback, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] args = new Object[2];
		args[0] = callback;
		args[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(callback, new SharedBlockGroupPrimaryStorageBase$41$AjcClosure5(args));
	}
}
