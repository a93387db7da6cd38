/*
 * Receives the physical-drive list found while refreshing local RAID for a host, or an error.
 * success sets the thread context, passes through the AsyncBackupAspect and
 * CompletionSingleCallAspect around advice, then hands the list and the message's host UUID to a
 * manager method along with a nested completion ($5$1) that sends the reply when that method
 * finishes. fail takes the same advice path, writes the error into the reply and sends it over the
 * bus at once.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.localRaid.RaidPhysicalDriveStruct;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidMsg;
import org.fenlario.storage.device.localRaid.RefreshLocalRaidReply;

class StorageDeviceManagerImpl$5 extends ReturnValueCompletion<List<RaidPhysicalDriveStruct>> {
	final StorageDeviceManagerImpl manager;
	private final RefreshLocalRaidMsg msg;
	/**
	 * Filled and sent here on failure, or handed to the nested completion, which sends it on
	 * success.
	 */
	private final RefreshLocalRaidReply reply;

	StorageDeviceManagerImpl$5(final StorageDeviceManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups,
			final RefreshLocalRaidMsg msg, final RefreshLocalRaidReply reply) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.reply = reply;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(final List<RaidPhysicalDriveStruct> returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		// Packs this and the list into slots 0 and 1 of the closure's state.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new StorageDeviceManagerImpl$5$AjcClosure3(new Object[]{this, returnValue}));
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new StorageDeviceManagerImpl$5$AjcClosure7(new Object[]{this, errorCode}));
	}

	// stores the reported physical drives for the host, then replies to the message
	static final void success_aroundBody0(final StorageDeviceManagerImpl$5 completion, final List returnValue) {
		// The message doubles as the nested completion's async backup, with an empty array of
		// further backups, and the same message and reply are passed so it can answer once the
		// manager call completes.
		StorageDeviceManagerImpl.access$3(completion.manager, returnValue, completion.msg.getHostUuid(),
				new StorageDeviceManagerImpl$5$1(completion, completion.msg, new AsyncBackup[0], completion.msg, completion.reply));
	}

	static final void success_aroundBody2(final StorageDeviceManagerImpl$5 completion, final List returnValue) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new StorageDeviceManagerImpl$5$AjcClosure1(new Object[]{completion, returnValue}));
	}

	static final void fail_aroundBody4(final StorageDeviceManagerImpl$5 completion, final ErrorCode errorCode) {
		completion.reply.setError(errorCode);
		completion.manager.bus.reply(completion.msg, completion.reply);
	}

	static final void fail_aroundBody6(final StorageDeviceManagerImpl$5 completion, final ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new StorageDeviceManagerImpl$5$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
