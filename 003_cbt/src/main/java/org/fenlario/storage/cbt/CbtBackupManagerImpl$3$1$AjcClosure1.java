/*
 * AroundClosure whose run() calls successBody with the completion in args[0] and the
 * CbtTaskInventory at state index 1. successSingleCall hands it to the CompletionSingleCallAspect.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.CbtTaskInventory;

public 	 class CbtBackupManagerImpl$3$1$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$3$1$AjcClosure1 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$3$1.successBody(((CbtBackupManagerImpl$3$1)args[0]), ((CbtTaskInventory)state[1]));
		return null;
	}
}
