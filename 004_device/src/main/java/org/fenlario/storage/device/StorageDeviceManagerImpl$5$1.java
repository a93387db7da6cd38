/*
 * Answers a RefreshLocalRaidMsg once the manager has finished with the reported drives. Each of
 * success and fail sets the thread context, runs under the AsyncBackupAspect advice through an
 * outer closure, passes the CompletionSingleCallAspect advice through an inner closure, and ends
 * in a body that sends the reply through the manager's bus; fail first writes the error code into
 * the reply. The message and reply are the ones the enclosing completion received.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidMsg;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidReply;

class StorageDeviceManagerImpl$5$1 extends Completion {
	/**
	 * The enclosing drive-list completion; the bus is reached through its manager.
	 */
	final StorageDeviceManagerImpl$5 parent;
	private final RefreshLocalRaidMsg msg;
	/**
	 * Reply object shared with the parent; fail mutates it with setError before sending.
	 */
	private final RefreshLocalRaidReply reply;

	StorageDeviceManagerImpl$5$1(final StorageDeviceManagerImpl$5 parent, final AsyncBackup backup, final AsyncBackup[] backups,
			final RefreshLocalRaidMsg msg, final RefreshLocalRaidReply reply) {
		super(backup, backups);
		this.parent = parent;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$5$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$5$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(final StorageDeviceManagerImpl$5$1 completion) {
		// Replies with the reply as given; no error is set on this path.
		completion.parent.manager.bus.reply(completion.msg, completion.reply);
	}

	// guards the body with CompletionSingleCallAspect so it runs only once
	static final void success_aroundBody2(final StorageDeviceManagerImpl$5$1 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new StorageDeviceManagerImpl$5$1$AjcClosure1(new Object[]{completion}));
	}

	static final void fail_aroundBody4(final StorageDeviceManagerImpl$5$1 completion, final ErrorCode errorCode) {
		// Setting the error before replying is what marks the failure reply; swapping these two
		// lines would send the reply without the error.
		completion.reply.setError(errorCode);
		completion.parent.manager.bus.reply(completion.msg, completion.reply);
	}

	static final void fail_aroundBody6(final StorageDeviceManagerImpl$5$1 completion, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new StorageDeviceManagerImpl$5$1$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
