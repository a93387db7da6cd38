/*
 * Around-closure whose run calls SharedBlockKvmBackend$114$1.fail_aroundBody6 with a completion
 * and an error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$114$1$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$114$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// It passes the error code captured at state[1] and returns null.
		SharedBlockKvmBackend$114$1.fail_aroundBody6((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$114$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
