/*
 * Same shape as AjcClosure1, but it calls run_aroundBody2, the layer that adds log-safe advice.
 * args[0] supplies the task and state[1] the SyncTaskChain.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$55$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$55$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$55.run_aroundBody2(((CdpBackupStorageManagerImpl$55) args[0]), ((SyncTaskChain) state[1]));
		return null;
	}
}
