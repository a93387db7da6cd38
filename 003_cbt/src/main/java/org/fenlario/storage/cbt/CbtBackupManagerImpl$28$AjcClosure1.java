/*
 * AroundClosure whose run() calls CbtBackupManagerImpl$28.handleBody with the handler in args[0],
 * the ErrorCode at state index 1 and the data map at state index 2.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public 	 class CbtBackupManagerImpl$28$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$28$AjcClosure1 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$28.handleBody(((CbtBackupManagerImpl$28)args[0]), ((ErrorCode)state[1]), ((Map)state[2]));
		return null;
	}
}
