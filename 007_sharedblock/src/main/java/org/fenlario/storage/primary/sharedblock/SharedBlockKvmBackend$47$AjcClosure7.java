/*
 * Closure that calls fail_aroundBody6 of SharedBlockKvmBackend$47, with the instance from args[0]
 * and the error code from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$47$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$47$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$47.fail_aroundBody6((SharedBlockKvmBackend$47) args[0],(ErrorCode) state[1]);
		return null;
	}
}
