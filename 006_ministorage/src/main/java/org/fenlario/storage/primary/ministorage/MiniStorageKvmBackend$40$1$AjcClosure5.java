/*
 * Its run casts args[0] to MiniStorageKvmBackend$40$1 and the captured state[1] to ErrorCode,
 * passes them to fail_aroundBody4 and always returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$40$1$AjcClosure5 extends AroundClosure {
	public MiniStorageKvmBackend$40$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$40$1.fail_aroundBody4((MiniStorageKvmBackend$40$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
