/*
 * Completion for a snapshot delete on primary storage that answers the original
 * DeleteSnapshotOnPrimaryStorageMsg over the base's bus once the delete finishes. success and fail
 * each run the SetThreadContextAspect before-advice, then pass a closure to the AsyncBackupAspect
 * around-advice. success_aroundBody2 and fail_aroundBody6 wrap a further closure for
 * CompletionSingleCallAspect. success_aroundBody0 and fail_aroundBody4 hold the reply logic
 * itself. The message and reply are captured at construction and shared by both paths.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$28 extends Completion {
	final BlockPrimaryStorageBase base;
	/**
	 * The request being answered; both outcomes reply to this same message.
	 */
	private final DeleteSnapshotOnPrimaryStorageMsg val$msg;
	/**
	 * Reply object built by the caller; the fail path adds the error to it before sending, and the
	 * success path sends it unchanged.
	 */
	private final DeleteSnapshotOnPrimaryStorageReply val$reply;

	BlockPrimaryStorageBase$28(BlockPrimaryStorageBase baseVar, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
			DeleteSnapshotOnPrimaryStorageMsg deleteSnapshotOnPrimaryStorageMsg,
			DeleteSnapshotOnPrimaryStorageReply deleteSnapshotOnPrimaryStorageReply) {
		super(asyncBackup, asyncBackupArr);
		this.base = baseVar;
		this.val$msg = deleteSnapshotOnPrimaryStorageMsg;
		this.val$reply = deleteSnapshotOnPrimaryStorageReply;
		// Runs the HasThreadContextAspect after-advice only after base, message and reply are
		// assigned, so the advice sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		BlockPrimaryStorageBase$28$AjcClosure3 closure = new BlockPrimaryStorageBase$28$AjcClosure3(
				new Object[]{this});
		// Hands the closure to the AsyncBackupAspect around-advice; the closure's state array
		// holds just this completion.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				closure);
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		BlockPrimaryStorageBase$28$AjcClosure7 closure = new BlockPrimaryStorageBase$28$AjcClosure7(
				new Object[]{this, errorCode});
		// The state array is {this, errorCode}, so the error travels with the closure rather than
		// being read from a field.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				closure);
	}

	/**
	 * Success path: the reply goes out exactly as the caller built it, with no error set.
	 */
	static final void success_aroundBody0(BlockPrimaryStorageBase$28 self) {
		self.base.bus.reply(self.val$msg, self.val$reply);
	}

	static final void success_aroundBody2(BlockPrimaryStorageBase$28 self) {
		BlockPrimaryStorageBase$28$AjcClosure1 closure = new BlockPrimaryStorageBase$28$AjcClosure1(
				new Object[]{self});
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, closure);
	}

	static final void fail_aroundBody4(BlockPrimaryStorageBase$28 self,
			ErrorCode errorCode) {
		// The error must be set before bus.reply, because the reply is sent as it stands at that
		// call.
		self.val$reply.setError(errorCode);
		self.base.bus.reply(self.val$msg, self.val$reply);
	}

	static final void fail_aroundBody6(BlockPrimaryStorageBase$28 self, final ErrorCode errCode) {
		BlockPrimaryStorageBase$28$AjcClosure5 closure = new BlockPrimaryStorageBase$28$AjcClosure5(
				new Object[]{self, errCode});
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, closure);
	}
}
