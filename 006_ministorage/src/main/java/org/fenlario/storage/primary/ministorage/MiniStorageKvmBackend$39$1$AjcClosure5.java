/*
 * Innermost fail closure. Its run casts args[0] to the receiver and the captured state[1] to
 * ErrorCode, calls fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$39$1$AjcClosure5 extends AroundClosure {
	public MiniStorageKvmBackend$39$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$39$1.fail_aroundBody4((MiniStorageKvmBackend$39$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
