/*
 * Outer success step for CbtBackupKvmBackend$4: run takes the completion from its arguments and
 * calls success_aroundBody2, which enters the single-call advice.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$4$AjcClosure3 extends AroundClosure {

	public CbtBackupKvmBackend$4$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$4.success_aroundBody2(
				(org.fenlario.storage.cbt.CbtBackupKvmBackend$4)args[0]
		);
		return null;
	}
}
