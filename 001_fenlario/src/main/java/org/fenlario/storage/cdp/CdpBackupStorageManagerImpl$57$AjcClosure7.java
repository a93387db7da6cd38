/*
 * Same casts as AjcClosure5; args[0] and state[1] are handed to fail_aroundBody6 and null is
 * returned.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$57$AjcClosure7 extends AroundClosure {
	public CdpBackupStorageManagerImpl$57$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$57.fail_aroundBody6(((CdpBackupStorageManagerImpl$57) args[0]), ((ErrorCode) state[1]));
		return null;
	}
}
