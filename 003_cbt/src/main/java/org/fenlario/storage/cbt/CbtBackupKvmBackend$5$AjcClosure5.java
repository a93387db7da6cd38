/*
 * Innermost fail step for CbtBackupKvmBackend$5: run takes the completion from its arguments and
 * the error from captured slot 1, then calls fail_aroundBody4.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupKvmBackend$5$AjcClosure5 extends AroundClosure {

	public CbtBackupKvmBackend$5$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cbt.CbtBackupKvmBackend$5.fail_aroundBody4((org.fenlario.storage.cbt.CbtBackupKvmBackend$5)args[0], (ErrorCode)state[1]);
		return null;
	}
}
