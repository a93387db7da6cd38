/*
 * A closure for around advice: run calls CbtBackupKvmBackend$3.success_aroundBody2 with the
 * instance in args[0] and the List in state slot 1, then returns null.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$3$AjcClosure3 extends AroundClosure {

	public CbtBackupKvmBackend$3$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$3.success_aroundBody2((CbtBackupKvmBackend$3)args[0], (List)state[1]);
		return null;
	}
}
