/*
 * Closure that casts args[0] to $57 and state[1] to ErrorCode, passes both to fail_aroundBody4 and
 * returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$57$AjcClosure5 extends AroundClosure {
	public CdpBackupStorageManagerImpl$57$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$57.fail_aroundBody4(((CdpBackupStorageManagerImpl$57) args[0]), ((ErrorCode) state[1]));
		return null;
	}
}
