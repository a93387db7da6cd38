/*
 * Lets the AsyncBackupAspect advice continue into fail_aroundBody6. It reads the callback from the
 * run arguments and the ErrorCode from the constructor array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$39$AjcClosure7 extends AroundClosure {
	public CdpBackupStorageManagerImpl$39$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$39.fail_aroundBody6((CdpBackupStorageManagerImpl$39)args[0], (ErrorCode)state[1]);
		return null;
	}
}
