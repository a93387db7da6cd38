/*
 * Wraps the failure path of the $110$1 completion as an AspectJ around-closure, so that the advice
 * can resume that path later.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$110$1$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$110$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// The completion comes from the run arguments, while the error code is read from the
		// captured state array at index 1.
		SharedBlockKvmBackend$110$1.fail_aroundBody6((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$110$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
