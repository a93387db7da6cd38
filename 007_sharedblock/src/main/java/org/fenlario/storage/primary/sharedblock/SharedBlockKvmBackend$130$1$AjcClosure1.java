/*
 * Innermost success closure: run casts args[0] back to the completion and calls
 * success_aroundBody0, which calls trigger.next(), then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$130$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$130$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$130$1.success_aroundBody0((SharedBlockKvmBackend$130$1) args[0]);
		return null;
	}
}
