/*
 * Finishes a request to delete a CDP task's data by publishing its APIDeleteCdpTaskEvent on the
 * manager's bus. Both success and fail pass through two layers of around advice, AsyncBackupAspect
 * first and then CompletionSingleCallAspect, each reached through a closure, before the real body
 * runs. On success the body runs the $9$1 batch and then publishes the event. On failure it sets
 * the error code on the event and publishes it. The constructor keeps the event, message and uuids
 * that these bodies read.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskEvent;

class CdpBackupStorageManagerImpl$9 extends Completion {

	CdpBackupStorageManagerImpl$9(final CdpBackupStorageManagerImpl manager,
			AsyncBackup backup, AsyncBackup[] backups, final APIDeleteCdpTaskEvent event,
			final APIDeleteCdpTaskDataMsg msg, final String vmUuid, final String backupStorageUuid) {
		super(backup, backups);
		this.outer = manager;
		this.evt = event;
		this.msg = msg;
		this.vmUuid = vmUuid;
		this.backupStorageUuid = backupStorageUuid;
		org.fenlario.header.HasThreadContextAspect.aspectOf()
				.ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
						new CdpBackupStorageManagerImpl$9$AjcClosure3(new Object[] { this }));

	}

	@Override
	public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf()
				.ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
						new CdpBackupStorageManagerImpl$9$AjcClosure7(
								new Object[] { this, errorCode }));
	}

	// clears the task's stored data, then reports the result
	static final void success_aroundBody0(final CdpBackupStorageManagerImpl$9 self) {
		// The batch runs before the publish, so the event goes out after the capacity and history
		// changes. If execute throws, this body publishes nothing.
		new CdpBackupStorageManagerImpl$9$1(self, self.msg, self.vmUuid, self.backupStorageUuid).execute();

		self.outer.bus.publish(self.evt);
	}

	/**
	 * Middle layer, reached from success through AjcClosure3. It wraps the body in the
	 * CompletionSingleCallAspect around advice using AjcClosure1.
	 */
	static final void success_aroundBody2(final CdpBackupStorageManagerImpl$9 self) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
						new CdpBackupStorageManagerImpl$9$AjcClosure1(new Object[] { self }));
	}

	static final void fail_aroundBody4(final CdpBackupStorageManagerImpl$9 self, ErrorCode errorCode) {
		// The error is set before publishing so the event carries the failure reason.
		self.evt.setError(errorCode);
		self.outer.bus.publish(self.evt);
	}

	/**
	 * Middle layer, reached from fail through AjcClosure7. It passes the error code on inside
	 * AjcClosure5 to the single-call advice.
	 */
	static final void fail_aroundBody6(final CdpBackupStorageManagerImpl$9 self,
			org.fenlario.header.errorcode.ErrorCode errorCode) {
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf()
				.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
						new CdpBackupStorageManagerImpl$9$AjcClosure5(new Object[] { self, errorCode }));
	}

	final org.fenlario.storage.cdp.CdpBackupStorageManagerImpl outer;

	private final APIDeleteCdpTaskEvent evt;

	private final APIDeleteCdpTaskDataMsg msg;

	private final String vmUuid;

	private final String backupStorageUuid;
}
