/*
 * Same bridge for run_aroundBody2 of CdpBackupStorageManagerImpl$4: the target comes from the run
 * arguments and the SyncTaskChain from the state captured at construction.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class CdpBackupStorageManagerImpl$4$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$4$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$4.run_aroundBody2((CdpBackupStorageManagerImpl$4)args[0], (SyncTaskChain)state[1]);
		return null;
	}
}
