/*
 * Innermost failure closure: run takes the completion from args[0] and the error code from element
 * 1 of the stored state, then calls fail_aroundBody4, which fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$130$1$AjcClosure5 extends AroundClosure {
	public SharedBlockKvmBackend$130$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$130$1.fail_aroundBody4((SharedBlockKvmBackend$130$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
