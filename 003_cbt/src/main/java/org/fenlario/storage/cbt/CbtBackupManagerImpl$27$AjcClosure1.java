/*
 * AroundClosure whose run() calls CbtBackupManagerImpl$27.handleBody, passing the handler in
 * args[0] and the data map at state index 1.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public 	 class CbtBackupManagerImpl$27$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$27$AjcClosure1 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$27.handleBody(((CbtBackupManagerImpl$27)args[0]), ((Map)state[1]));
		return null;
	}
}
