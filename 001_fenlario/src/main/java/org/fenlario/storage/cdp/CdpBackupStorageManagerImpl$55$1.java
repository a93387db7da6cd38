/*
 * Completion for a recovery-point mount. On success it builds a resource URL from the returned
 * MountInfo, copies the failed volumes into the reply event, publishes that event on the manager's
 * bus and advances the task chain. On failure it sets the error on the event, publishes it and
 * advances the chain. The public success and fail methods only run aspect advice and pass a
 * closure along. The real work sits in the static success_aroundBody0 and fail_aroundBody4, which
 * are reached through success_aroundBody2 and fail_aroundBody6, the layers that add the
 * single-call advice. The event and chain are the ones handed over by the task that creates this
 * object.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.MountInfo;

class CdpBackupStorageManagerImpl$55$1 extends ReturnValueCompletion<MountInfo> {

	private final APIMountVmInstanceRecoveryPointMsg msg;
	private final APIMountVmInstanceRecoveryPointEvent evt;
	private final SyncTaskChain chain;
	
	/**
	 * The owning mount task; the bodies reach the message bus through task.manager.
	 */
	final CdpBackupStorageManagerImpl$55 task;
	
	CdpBackupStorageManagerImpl$55$1(final CdpBackupStorageManagerImpl$55 task, AsyncBackup backup, AsyncBackup[] backups, APIMountVmInstanceRecoveryPointMsg msg, APIMountVmInstanceRecoveryPointEvent evt, 
			SyncTaskChain chain) {
		super(backup, backups);
		this.task = task;
		this.msg = msg;
		this.evt = evt;
		this.chain = chain;
		// The after-advice call comes last, once every field is assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	// woven advice: the actual body runs in success_aroundBody0 through the closures
	public void success(MountInfo info) {
		// The before-advice runs ahead of the around-advice. The closure carries this and info, so
		// the advice can later run the body with both.
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new CdpBackupStorageManagerImpl$55$1$AjcClosure3(new Object[] {this, info}));
	}
	
	// woven advice: the actual body runs in fail_aroundBody4 through the closures
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new CdpBackupStorageManagerImpl$55$1$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	static final void success_aroundBody0(CdpBackupStorageManagerImpl$55$1 self, MountInfo info) {
		String scheme = self.msg.isHttps() ? "https" : "http";
		self.evt.setResourcePath(String.format("%s://%s:%d/%s", scheme, info.getHostIp(), info.getFsPort(), info.getFsUrl()));
		self.evt.setFailedVolumes(info.getFailedVolumes());
		self.task.manager.bus.publish(self.evt);
		// chain.next() follows the publish on both the success and fail paths, so each outcome
		// advances the chain once, after the event is out.
		self.chain.next();
	}
	
	static final void success_aroundBody2(CdpBackupStorageManagerImpl$55$1 self, MountInfo info) {
		// Wraps the success body in the single-call advice through a closure that holds self and
		// info.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new CdpBackupStorageManagerImpl$55$1$AjcClosure1(new Object[] {self, info}));
	}
	
	static final void fail_aroundBody4(CdpBackupStorageManagerImpl$55$1 self, ErrorCode errorCode) {
		// Only the error is set on failure; the resource path and failed volumes stay as the event
		// was built.
		self.evt.setError(errorCode);
		self.task.manager.bus.publish(self.evt);
		self.chain.next();
	}
	
	static final void fail_aroundBody6(CdpBackupStorageManagerImpl$55$1 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new CdpBackupStorageManagerImpl$55$1$AjcClosure5(new Object[] {self, errorCode}));
	}
}
