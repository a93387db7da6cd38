/*
 * Closure for $131$1: run casts args[0] to SharedBlockKvmBackend$131$1, calls its static
 * success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$131$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$131$1.success_aroundBody0((SharedBlockKvmBackend$131$1) args[0]);
		return null;
	}
}
