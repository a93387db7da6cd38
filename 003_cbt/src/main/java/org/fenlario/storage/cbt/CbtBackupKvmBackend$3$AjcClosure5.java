/*
 * A closure for around advice: run calls CbtBackupKvmBackend$3.fail_aroundBody4 with the instance
 * in args[0] and the ErrorCode in state slot 1, then returns null.
 */
package org.fenlario.storage.cbt;

import org.fenlario.header.errorcode.ErrorCode;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$3$AjcClosure5 extends AroundClosure {

	public CbtBackupKvmBackend$3$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$3.fail_aroundBody4((CbtBackupKvmBackend$3)args[0], (ErrorCode)state[1]);
		return null;
	}
}
