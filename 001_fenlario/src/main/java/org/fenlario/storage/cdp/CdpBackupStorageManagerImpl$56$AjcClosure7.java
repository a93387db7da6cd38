/*
 * Closure that hands the same casts, args[0] and state[1], to fail_aroundBody6, which wraps
 * fail_aroundBody4 in single-call advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$56$AjcClosure7 extends AroundClosure {
	public CdpBackupStorageManagerImpl$56$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$56.fail_aroundBody6(((CdpBackupStorageManagerImpl$56) args[0]), ((ErrorCode) state[1]));
		return null;
	}
}
