/*
 * Receives the check-bits response for one host and primary storage and turns it into a physical
 * capacity usage for the waiting completion. The public success and fail methods first run the
 * thread-context before advice. They then wrap the real body in two nested around advices,
 * AsyncBackupAspect outside and CompletionSingleCallAspect inside, each reached through a closure
 * object. On success the body may also sync replications and record the host's storage status on
 * the backend before it answers.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.storage.primary.PrimaryStorageBase;

class MiniStorageKvmBackend$38 extends ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp> {
	final MiniStorageKvmBackend backend;
	private final String hostUuid;

	MiniStorageKvmBackend$38(MiniStorageKvmBackend backend, AsyncBackup backup,
			AsyncBackup[] backups, String hostUuid,
			ReturnValueCompletion completion,
			PrimaryStorageInventory inv) {
		super(backup, backups);
		this.backend = backend;
		this.hostUuid = hostUuid;
		this.completion = completion;
		this.inv = inv;
		// This comes after the field assignments, so every field is already set when the after
		// advice receives the instance.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final ReturnValueCompletion completion;
	private final PrimaryStorageInventory inv;

	@Override
	public void success(MiniStorageKvmCommands.CheckBitsRsp returnValue) {
		MiniStorageKvmBackend$38 self = this;
		MiniStorageKvmCommands.CheckBitsRsp rsp = returnValue;
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(self);
		// Closure3 leads to success_aroundBody2, which adds the inner advice before
		// success_aroundBody0 does the work.
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(
						self,
						new MiniStorageKvmBackend$38$AjcClosure3(
								new Object[] { self, rsp }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		MiniStorageKvmBackend$38 self = this;
		ErrorCode code = errorCode;
		SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(self);
		AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(
						self,
						new MiniStorageKvmBackend$38$AjcClosure7(
								new Object[] { self, code }));
	}

	static final void success_aroundBody0(MiniStorageKvmBackend$38 self,
			MiniStorageKvmCommands.CheckBitsRsp returnValue) {
		MiniStorageKvmCommands.CheckBitsRsp rsp = returnValue;
		PrimaryStorageBase.PhysicalCapacityUsage u = new PrimaryStorageBase.PhysicalCapacityUsage();
		u.totalPhysicalSize = rsp.totalCapacity;
		// A missing available capacity becomes 0. A response with availableCapacity null therefore
		// reports 0 free, while the total is copied as is.
		u.availablePhysicalSize = (rsp.availableCapacity == null ? 0L : rsp.availableCapacity.longValue());
		if (rsp.replications != null) {
			self.backend.syncReplications(rsp.replications, self.hostUuid);
		}

		// When the response has no network status, answer at once and leave the host status
		// unchanged.
		if (rsp.storageNetworkStatus == null) {
			self.completion.success(u);
			return;
		}

		String cause = "according to mini storage checkbits response";
		ErrorCode err = new ErrorCode(SysErrors.INTERNAL.toString(), "", cause);
		// Only the Disconnected value marks the host Disconnected. Any other non-null status
		// records Connected, and both calls carry the same INTERNAL error code.
		if (!rsp.storageNetworkStatus.equals(MiniStorageNetworkStatus.Disconnected)) {
			self.backend.updatePrimaryStorageHostStatus(self.inv.getUuid(),
					self.hostUuid, PrimaryStorageHostStatus.Connected, err);
		} else {
			self.backend.updatePrimaryStorageHostStatus(self.inv.getUuid(),
					self.hostUuid, PrimaryStorageHostStatus.Disconnected, err);
		}

		// The caller gets the usage on this path too, because the status update does not turn the
		// result into a failure.
		self.completion.success(u);
	}

	static final void success_aroundBody2(MiniStorageKvmBackend$38 self,
			MiniStorageKvmCommands.CheckBitsRsp rsp) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(
						self,
						new MiniStorageKvmBackend$38$AjcClosure1(
								new Object[] { self, rsp }));
	}

	/**
	 * Innermost fail body, which passes the error to the stored completion unchanged.
	 */
	static final void fail_aroundBody4(MiniStorageKvmBackend$38 self, ErrorCode errorCode) {
		ErrorCode code = errorCode;
		self.completion.fail(code);
	}

	static final void fail_aroundBody6(MiniStorageKvmBackend$38 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(
						self,
						new MiniStorageKvmBackend$38$AjcClosure5(
								new Object[] { self, errorCode }));
	}
}
