/*
 * Around-closure that casts state slot 1 to ErrorCode, so the code must sit second in its array.
 * It calls fail_aroundBody6 on the CbtBackupManagerImpl$18$2 instance taken from args[0].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$18$2$AjcClosure7 extends AroundClosure {
	public CbtBackupManagerImpl$18$2$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errorCode = (ErrorCode) state[1];
		CbtBackupManagerImpl$18$2.fail_aroundBody6((CbtBackupManagerImpl$18$2) ajc$this, errorCode);
		return null;
	}
}
