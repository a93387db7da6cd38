/*
 * Completion for a protect-recovery-point request that reports the outcome by publishing one event
 * on the manager's bus. The event is built once in the constructor from the request message id.
 * success publishes it as built, while fail sets the error first. The public methods run
 * thread-context before-advice and async-backup around-advice. The closures then reach
 * success_aroundBody2 or fail_aroundBody6, which add single-call advice, and finally the bodies
 * success_aroundBody0 or fail_aroundBody4. No task chain is involved, so nothing is advanced after
 * publishing.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;

class CdpBackupStorageManagerImpl$56 extends Completion {

	final APIProtectVmInstanceRecoveryPointEvent evt;
	
	final CdpBackupStorageManagerImpl manager;
	
	CdpBackupStorageManagerImpl$56(final CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIProtectVmInstanceRecoveryPointMsg msg) {
		super(backup, backups);
		this.manager = manager;
		try {
			// The finally block runs the after-advice even if building the event throws. The
			// exception still propagates, so no object is returned.
			evt = new APIProtectVmInstanceRecoveryPointEvent(msg.getId());
		} finally {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		}
	}

	// woven advice: the actual body runs in success_aroundBody0 through the closures
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new CdpBackupStorageManagerImpl$56$AjcClosure3(new Object[] {this}));
	}
	
	// woven advice: the actual body runs in fail_aroundBody4 through the closures
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new CdpBackupStorageManagerImpl$56$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	static final void success_aroundBody0(CdpBackupStorageManagerImpl$56 self) {
		// success publishes the event with only what the constructor set on it.
		self.manager.bus.publish(self.evt);
	}
	
	static final void success_aroundBody2(CdpBackupStorageManagerImpl$56 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new CdpBackupStorageManagerImpl$56$AjcClosure1(new Object[] {self}));
	}
	
	static final void fail_aroundBody4(CdpBackupStorageManagerImpl$56 self, ErrorCode errorCode) {
		// The error is set before publishing, so the published event carries it.
		self.evt.setError(errorCode);
		self.manager.bus.publish(self.evt);
	}
	
	static final void fail_aroundBody6(CdpBackupStorageManagerImpl$56 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new CdpBackupStorageManagerImpl$56$AjcClosure5(new Object[] {self, errorCode}));
	}
}
