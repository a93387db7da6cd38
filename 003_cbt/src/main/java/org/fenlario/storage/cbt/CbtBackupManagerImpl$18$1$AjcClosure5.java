/*
 * Innermost around-closure for the fail path of CbtBackupManagerImpl$18$1. The error code comes
 * from state slot 1, and fail_aroundBody4 passes it to trigger.fail.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$18$1$AjcClosure5 extends AroundClosure {
	public CbtBackupManagerImpl$18$1$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errorCode = (ErrorCode) state[1];
		CbtBackupManagerImpl$18$1.fail_aroundBody4((CbtBackupManagerImpl$18$1) ajc$this, errorCode);
		return null;
	}
}
