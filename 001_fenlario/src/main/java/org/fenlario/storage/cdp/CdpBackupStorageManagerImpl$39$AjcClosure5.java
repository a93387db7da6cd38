/*
 * Lets the CompletionSingleCallAspect advice run fail_aroundBody4. The callback comes from the run
 * arguments and the ErrorCode from slot 1 of the constructor array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$39$AjcClosure5 extends AroundClosure {
	public CdpBackupStorageManagerImpl$39$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$39.fail_aroundBody4((CdpBackupStorageManagerImpl$39)args[0], (ErrorCode)state[1]);
		return null;
	}
}
