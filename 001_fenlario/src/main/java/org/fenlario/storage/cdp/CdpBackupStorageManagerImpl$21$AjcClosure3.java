/*
 * An around-advice closure: when it proceeds, it calls run_aroundBody2 with the task from args[0]
 * and the chain from index 1 of its stored state, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$21$AjcClosure3 extends AroundClosure {

	public CdpBackupStorageManagerImpl$21$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$21.run_aroundBody2((CdpBackupStorageManagerImpl$21) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
