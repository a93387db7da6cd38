/*
 * Lets an around advice run run_aroundBody0 of CdpBackupStorageManagerImpl$4. It takes the target
 * from the run arguments and the SyncTaskChain from slot 1 of the constructor array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$4$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$4.run_aroundBody0((CdpBackupStorageManagerImpl$4)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
