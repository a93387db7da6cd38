/*
 * Closure for the outer layer of fail: run hands the completion and the stored ErrorCode from
 * index 1 to fail_aroundBody6, which adds CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class CdpBackupStorageManagerImpl$5$1$AjcClosure7 extends AroundClosure {
	public CdpBackupStorageManagerImpl$5$1$AjcClosure7(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$5$1.fail_aroundBody6((CdpBackupStorageManagerImpl$5$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
