/*
 * AroundClosure whose run() calls CbtBackupManagerImpl$3.runBody with the task in args[0] and the
 * SyncTaskChain at state index 1. runLogSafe hands it to the LogSafeAspect.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public 	 class CbtBackupManagerImpl$3$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$3$AjcClosure1 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$3.runBody(((CbtBackupManagerImpl$3)args[0]), ((SyncTaskChain)state[1]));
		return null;
	}
}
