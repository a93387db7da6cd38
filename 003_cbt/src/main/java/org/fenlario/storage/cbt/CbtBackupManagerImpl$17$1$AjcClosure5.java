/*
 * Innermost around-closure on the fail path. It reads the error code from state slot 1, matching
 * the {ajc$this, errorCode} array built in fail_aroundBody6, and fail_aroundBody4 forwards it to
 * the trigger.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$17$1$AjcClosure5 extends AroundClosure {
	public CbtBackupManagerImpl$17$1$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errorCode = (ErrorCode) state[1];
		CbtBackupManagerImpl$17$1.fail_aroundBody4((CbtBackupManagerImpl$17$1) ajc$this, errorCode);
		return null;
	}
}
