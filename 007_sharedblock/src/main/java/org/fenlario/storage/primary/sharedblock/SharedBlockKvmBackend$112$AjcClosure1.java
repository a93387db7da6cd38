/*
 * Around-closure that carries the error handler's call so the async-backup advice can resume it.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$112$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$112$AjcClosure1(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// The handler comes from args[0], and the error code and data map come from state slots 1
		// and 2, matching the array built in handle.
		SharedBlockKvmBackend$112.handle_aroundBody0((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$112) args[0], (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
