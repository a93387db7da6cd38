/*
 * Closure for the innermost step of fail: run passes the completion and the ErrorCode held at
 * index 1 of its construction array to fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class CdpBackupStorageManagerImpl$5$1$AjcClosure5 extends AroundClosure {
	public CdpBackupStorageManagerImpl$5$1$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$5$1.fail_aroundBody4((CdpBackupStorageManagerImpl$5$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
