package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public 	 class CbtBackupManagerImpl$3$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$3$AjcClosure1 (Object[] _state) {
		super(_state);
	}
	public  java.lang.Object run (java.lang.Object[] _args) {
		Object[] state = ((Object[])this.state);
		CbtBackupManagerImpl$3.runBody(((CbtBackupManagerImpl$3)_args[0]), ((SyncTaskChain)state[1]));
		return null;
	}
}
