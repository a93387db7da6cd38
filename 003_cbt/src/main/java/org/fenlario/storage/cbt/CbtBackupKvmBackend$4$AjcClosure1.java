/*
 * Innermost success step for CbtBackupKvmBackend$4: run takes the completion from its arguments
 * and calls success_aroundBody0, which calls the wrapped completion.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$4$AjcClosure1 extends AroundClosure {

	public CbtBackupKvmBackend$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$4.success_aroundBody0(
			(org.fenlario.storage.cbt.CbtBackupKvmBackend$4)args[0]
		);
		return null;
	}
}
