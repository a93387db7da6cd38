/*
 * Closure that runs fail_aroundBody4, failing the flow trigger with the error code read from
 * state[1]; the completion comes from args[0], and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$105$1$AjcClosure5 extends AroundClosure {
	public SharedBlockKvmBackend$105$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$105$1.fail_aroundBody4((SharedBlockKvmBackend$105$1) args[0],(ErrorCode) state[1]);
		return null;
	}
}
