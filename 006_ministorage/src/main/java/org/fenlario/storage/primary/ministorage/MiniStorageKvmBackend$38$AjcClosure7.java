/*
 * Closure for the fail path. Its run casts args[0] to the receiver and the captured state[1] to
 * ErrorCode, then calls fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$38$AjcClosure7 extends AroundClosure {
	public MiniStorageKvmBackend$38$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$38.fail_aroundBody6((MiniStorageKvmBackend$38) args[0], (ErrorCode) state[1]);
		return null;
	}
}
