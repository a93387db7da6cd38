/*
 * Around-advice closure: run casts args[0] to the mount task and state[1] to the chain, calls
 * run_aroundBody0 and returns null because the body is void.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$55$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$55$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$55.run_aroundBody0(((CdpBackupStorageManagerImpl$55) args[0]), ((SyncTaskChain) state[1]));
		return null;
	}
}
