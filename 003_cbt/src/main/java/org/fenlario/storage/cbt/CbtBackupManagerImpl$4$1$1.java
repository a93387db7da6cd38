/*
 * Receives the result of gathering volume backup infos for an NBD export request and publishes the
 * API event in both cases. On success the event carries the info list; on failure it carries the
 * error. After publishing, it advances the host chain and then the outer chain, so both move on
 * whatever the outcome.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.APIExportNbdVolumesEvent;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$4$1$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
	final /* synthetic */ CbtBackupManagerImpl$4$1 this$2;
	private final /* synthetic */ APIExportNbdVolumesEvent val$evt;
	private final /* synthetic */ SyncTaskChain val$hostChain;
	private final /* synthetic */ SyncTaskChain val$chain;
	
	CbtBackupManagerImpl$4$1$1(final CbtBackupManagerImpl$4$1 outer, final AsyncBackup parent, final AsyncBackup[] backups, final APIExportNbdVolumesEvent evt, final SyncTaskChain hostChain, final SyncTaskChain chain) {
		this.this$2 = outer;
		this.val$evt = evt;
		this.val$hostChain = hostChain;
		this.val$chain = chain;
		super(parent, backups);
	}
	
	@Override
	public void success(final List<VolumeCbtBackupInfo> infos) {
		this.val$evt.setVolumeInfos(infos);
		CbtBackupManagerImpl._access$5(CbtBackupManagerImpl$4$1._access$0(this.this$2).this$0).publish(this.val$evt);
		// next is called on both chains on both the success and the failure path, always the host
		// chain first.
		this.val$hostChain.next();
		this.val$chain.next();
	}
	
	@Override
	public void fail(final ErrorCode errorCode) {
		this.val$evt.setError(errorCode);
		CbtBackupManagerImpl._access$5(CbtBackupManagerImpl$4$1._access$0(this.this$2).this$0).publish(this.val$evt);
		this.val$hostChain.next();
		this.val$chain.next();
	}
}
