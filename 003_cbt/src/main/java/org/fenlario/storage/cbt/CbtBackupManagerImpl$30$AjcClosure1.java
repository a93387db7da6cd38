package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public 	 class CbtBackupManagerImpl$30$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$30$AjcClosure1 (Object[] args) {
		super(args);
	}
	/**
	 * Passes the handler from the arguments and the error list at state index 1 to done_aroundBody0.
	 */
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$30.done_aroundBody0(((CbtBackupManagerImpl$30)args[0]), ((ErrorCodeList)state[1]));
		return null;
	}
}
