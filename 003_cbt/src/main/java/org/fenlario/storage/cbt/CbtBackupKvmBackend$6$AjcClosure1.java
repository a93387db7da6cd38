/*
 * Innermost success step for CbtBackupKvmBackend$6: run takes the completion from its arguments
 * and calls success_aroundBody0, which calls the wrapped completion.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$6$AjcClosure1 extends AroundClosure {

	public CbtBackupKvmBackend$6$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$6.success_aroundBody0(
				(org.fenlario.storage.cbt.CbtBackupKvmBackend$6)args[0]
		);
		return null;
	}
}
