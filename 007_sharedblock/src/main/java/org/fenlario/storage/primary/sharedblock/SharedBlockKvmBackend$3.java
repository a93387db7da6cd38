/*
 * Handles the agent's reply to a shared-block connect command for one host and primary storage. On
 * success it marks the host reference Connected, clears the force-wipe and not-initialized system
 * tags, brings the stored host id in line with the one the agent reports, and then passes the
 * response on. On failure it marks the reference Disconnected and passes the error on. Each public
 * method sets thread context and hands a closure to async-backup advice, and success_aroundBody2
 * and fail_aroundBody6 put the plain bodies under single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

class SharedBlockKvmBackend$3 extends ReturnValueCompletion<SharedBlockKvmCommands.ConnectRsp> {
	final SharedBlockKvmBackend backend;
	/**
	 * Fixed at construction and read only by the static bodies: the two uuids select the host
	 * reference and tags, cmd supplies the host id shown in the warning, and completion receives
	 * the final outcome.
	 */
	private final String val$primaryStorageUuid;
	private final String val$hostUuid;
	private final SharedBlockKvmCommands.ConnectCmd val$cmd;
	private final ReturnValueCompletion val$completion;

	SharedBlockKvmBackend$3(SharedBlockKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
			String primaryStorageUuid, String hostUuid, SharedBlockKvmCommands.ConnectCmd cmd,
			ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.val$primaryStorageUuid = primaryStorageUuid;
		this.val$hostUuid = hostUuid;
		this.val$cmd = cmd;
		this.val$completion = completion;
		// Registers the new callback with the thread-context aspect once it is built; success and
		// fail call SetThreadContextAspect before running their bodies.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	// woven advice: thread context, then async backup around the single-call guarded body
	@Override
	public void success(SharedBlockKvmCommands.ConnectRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new SharedBlockKvmBackend$3$AjcClosure3(new Object[]{this, rsp}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new SharedBlockKvmBackend$3$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(SharedBlockKvmBackend$3 self, SharedBlockKvmCommands.ConnectRsp rsp) {
		self.backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(self.val$primaryStorageUuid, self.val$hostUuid,
				PrimaryStorageHostStatus.Connected);

		// Both tags are removed only after a successful connect, and the hasTag checks leave a
		// storage that lacks them untouched.
		if (SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.hasTag(self.val$primaryStorageUuid)) {
			SharedBlockSystemTags.SHARED_BLOCK_FORCE_WIPE.delete(self.val$primaryStorageUuid);
		}

		if (SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.hasTag(self.val$primaryStorageUuid)) {
			SharedBlockSystemTags.SHARED_BLOCK_NOT_INITIALIZED.delete(self.val$primaryStorageUuid);
		}

		// A null hostId from the agent skips this step. Otherwise, if the agent reports "3" while
		// the stored reference holds 5, the warning is logged and 3 is allocated and stored. A
		// non-numeric hostId makes Integer.parseInt throw.
		if (rsp.hostId != null && !rsp.hostId.equals(new SharedBlockHostIdGetter()
				.getHostIdRef(self.val$hostUuid, self.val$primaryStorageUuid).getHostId().toString())) {
			SharedBlockKvmBackend.logger.warn(String.format(
					"host id[id: %s] in host[uuid: %s] for shared block group primary storage[uuid %s]"
							+ "is different to host id in database[id: %s], update db to agent value[id: %s]",
					rsp.hostId, self.val$hostUuid, self.val$primaryStorageUuid, self.val$cmd.hostId, rsp.hostId));
			new SharedBlockHostIdGetter().allocateAndSetHostId(self.val$hostUuid, self.val$primaryStorageUuid,
					Integer.parseInt(rsp.hostId), PrimaryStorageHostStatus.Connected);
		}

		// Runs last, so the caller sees success only after status, tags and host id are updated.
		self.val$completion.success(rsp);
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$3 self, SharedBlockKvmCommands.ConnectRsp rsp) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new SharedBlockKvmBackend$3$AjcClosure1(new Object[]{self, rsp}));
	}

	static final void fail_aroundBody4(SharedBlockKvmBackend$3 self, ErrorCode errorCode) {
		// The reference is set Disconnected before the error reaches the caller.
		self.backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(self.val$primaryStorageUuid, self.val$hostUuid,
				PrimaryStorageHostStatus.Disconnected);
		self.val$completion.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$3 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new SharedBlockKvmBackend$3$AjcClosure5(new Object[]{self, errorCode}));
	}
}
