/*
 * AroundClosure whose run() calls failBody with the completion in args[0] and the ErrorCode at
 * state index 1. failSingleCall hands it to the CompletionSingleCallAspect.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public 	 class CbtBackupManagerImpl$3$1$AjcClosure5 extends AroundClosure {
	public CbtBackupManagerImpl$3$1$AjcClosure5 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$3$1.failBody(((CbtBackupManagerImpl$3$1)args[0]), ((ErrorCode)state[1]));
		return null;
	}
}
