/*
 * An around-advice closure: when it proceeds, it calls fail_aroundBody4 with the completion from
 * args[0] and the error code from index 1 of its stored state, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$21$1$AjcClosure5 extends AroundClosure {

	public CdpBackupStorageManagerImpl$21$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$21$1.fail_aroundBody4((CdpBackupStorageManagerImpl$21$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
