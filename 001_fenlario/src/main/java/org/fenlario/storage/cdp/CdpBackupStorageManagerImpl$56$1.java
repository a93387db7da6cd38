package org.fenlario.storage.cdp;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.MountInfo;

class CdpBackupStorageManagerImpl$56$1 extends ReturnValueCompletion<MountInfo> {

	private final APIMountVmInstanceRecoveryPointMsg msg;
	private final APIMountVmInstanceRecoveryPointEvent evt;
	private final SyncTaskChain chain;
	
	final CdpBackupStorageManagerImpl$56 completion;
	
	CdpBackupStorageManagerImpl$56$1(final CdpBackupStorageManagerImpl$56 completion, AsyncBackup backup, AsyncBackup[] backups, APIMountVmInstanceRecoveryPointMsg msg, APIMountVmInstanceRecoveryPointEvent evt, 
			SyncTaskChain chain) {
		super(backup, backups);
		this.completion = completion;
		this.msg = msg;
		this.evt = evt;
		this.chain = chain;
	}
	
	public void success(MountInfo info) {
		String scheme = msg.isHttps() ? "https" : "http";
		evt.setResourcePath(String.format("%s://%s:%d/%s", scheme, info.getHostIp(), info.getFsPort(), info.getFsUrl()));
		evt.setFailedVolumes(info.getFailedVolumes());
		// completion.manager is the manager held by the enclosing $56 object.
		completion.manager.bus.publish(evt);
		chain.next();
	}
	
	public void fail(ErrorCode errorCode) {
		evt.setError(errorCode);
		completion.manager.bus.publish(evt);
		chain.next();
	}
}
