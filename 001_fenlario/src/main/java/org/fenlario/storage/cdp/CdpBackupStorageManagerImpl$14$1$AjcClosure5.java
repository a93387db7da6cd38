/*
 * Closure for the single-call advice on fail. Its run takes the completion from args[0] and the
 * ErrorCode from state[1], then calls fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$14$1$AjcClosure5 extends AroundClosure { 
	public CdpBackupStorageManagerImpl$14$1$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		 	org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$14$1.fail_aroundBody4((CdpBackupStorageManagerImpl$14$1)(args[0]),(org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
