/*
 * Completion given to a backend's per-host NVMe disconnect; it turns the backend's outcome into
 * progress of the parallel loop. Both success and fail run the same stack: thread context is set
 * first, then async-backup advice, then single-call advice, then the body. Success only marks the
 * host's step done. Failure first adds the error to the loop's list, so the loop's final handler
 * can see it.
 */
package org.fenlario.storage.device;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class StorageDeviceManagerImpl$46$1 extends Completion {
	final StorageDeviceManagerImpl$46 flow;
	/**
	 * The loop's per-step completion; every path through this class ends by calling its done.
	 */
	private final WhileCompletion whileCompletion;

	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new StorageDeviceManagerImpl$46$1$AjcClosure3(new Object[]{this}));
	}

	static final void success_aroundBody2(StorageDeviceManagerImpl$46$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new StorageDeviceManagerImpl$46$1$AjcClosure1(new Object[]{self}));
	}

	static final void success_aroundBody0(StorageDeviceManagerImpl$46$1 self) {
		// No error is added, so a host that succeeds contributes nothing to the list the loop's
		// done handler inspects.
		self.whileCompletion.done();
	}

	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new StorageDeviceManagerImpl$46$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void fail_aroundBody6(StorageDeviceManagerImpl$46$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new StorageDeviceManagerImpl$46$1$AjcClosure5(new Object[]{self, errorCode}));
	}

	static final void fail_aroundBody4(StorageDeviceManagerImpl$46$1 self, ErrorCode errorCode) {
		// Adding before done keeps the error in the list by the time this step is reported
		// finished.
		self.whileCompletion.addError(errorCode);
		self.whileCompletion.done();
	}

	StorageDeviceManagerImpl$46$1(StorageDeviceManagerImpl$46 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
		super(backup, backups);
		this.flow = flow;
		this.whileCompletion = whileCompletion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
}
