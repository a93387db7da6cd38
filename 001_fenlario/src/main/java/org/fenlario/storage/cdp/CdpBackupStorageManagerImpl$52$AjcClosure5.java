/*
 * Around-advice closure whose run calls CdpBackupStorageManagerImpl$52.fail_aroundBody4, taking
 * the target from its run arguments and the ErrorCode from index 1 of its construction array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class CdpBackupStorageManagerImpl$52$AjcClosure5 extends AroundClosure {
	public CdpBackupStorageManagerImpl$52$AjcClosure5(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$52.fail_aroundBody4((CdpBackupStorageManagerImpl$52)args[0], (ErrorCode)state[1]);
		return null;
	}
}
