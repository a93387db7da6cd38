/*
 * Chain task that mounts a VM recovery point on CDP backup storage. run passes through
 * thread-context and async-backup advice, then the log-safe layer in run_aroundBody2, and finally
 * reaches run_aroundBody0. That body builds the reply event keyed by the request message id and
 * calls mountRp with a $55$1 completion, which publishes the event and advances the chain. Both
 * the sync signature and the name are built from the message's group id and VM uuid.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;

class CdpBackupStorageManagerImpl$55 extends ChainTask {

	private final APIMountVmInstanceRecoveryPointMsg msg;
	private final String backupStorageUuid;
	
	final CdpBackupStorageManagerImpl manager;
	
	CdpBackupStorageManagerImpl$55(final CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIMountVmInstanceRecoveryPointMsg msg, String backupStorageUuid) {
		super(backup, backups);
		this.manager = manager;
		this.msg = msg;
		this.backupStorageUuid = backupStorageUuid;
		try {
			HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
		} finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
	}
	
	/**
	 * Example: group id 3 and VM uuid "vm-a" give "handle-recovery-point-3-for-vm-vm-a". The %d
	 * needs getGroupId to return an integral type.
	 */
	public String getSyncSignature() {
		return String.format("handle-recovery-point-%d-for-vm-%s", msg.getGroupId(), msg.getVmUuid());
	}
	
	// woven advice: the actual body runs in run_aroundBody0 through the closures
	public void run(SyncTaskChain chain) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
				new CdpBackupStorageManagerImpl$55$AjcClosure3(new Object[] {this, chain}));
	}

	/**
	 * Same group id and VM uuid as the sync signature; only the prefix differs, "mount-" here
	 * against "handle-" there.
	 */
	public String getName() {
		return String.format("mount-recovery-point-%d-for-vm-%s", msg.getGroupId(), msg.getVmUuid());
	}
	
	static final void run_aroundBody0(CdpBackupStorageManagerImpl$55 self, SyncTaskChain chain) {
		// A new event is built on each run and carries the request message's id.
		APIMountVmInstanceRecoveryPointEvent evt = new APIMountVmInstanceRecoveryPointEvent(self.msg.getId());
		
		// The chain is not advanced here; only the completion's success or fail calls
		// chain.next(), after the event is published.
		self.manager.cdpBackupStorage.mountRp(self.msg.getVmUuid(), self.msg.getGroupId(), self.msg.isHttps(), self.backupStorageUuid,
				new CdpBackupStorageManagerImpl$55$1(self, chain, new AsyncBackup[0], self.msg, evt, chain));
	}
	
	static final void run_aroundBody2(CdpBackupStorageManagerImpl$55 self, SyncTaskChain chain) {
		LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
				new CdpBackupStorageManagerImpl$55$AjcClosure1(new Object[] {self, chain}));
	}
}
