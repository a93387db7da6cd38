/*
 * Around-closure that reads an ErrorCode from state slot 1, so it must be built with the error
 * code second. It passes that code, with the args[0] instance, to fail_aroundBody4.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$18$2$AjcClosure5 extends AroundClosure {
	public CbtBackupManagerImpl$18$2$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errorCode = (ErrorCode) state[1];
		CbtBackupManagerImpl$18$2.fail_aroundBody4((CbtBackupManagerImpl$18$2) ajc$this, errorCode);
		return null;
	}
}
