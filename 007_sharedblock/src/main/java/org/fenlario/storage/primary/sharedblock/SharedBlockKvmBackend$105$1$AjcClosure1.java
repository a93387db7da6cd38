/*
 * Closure that runs success_aroundBody0 for the completion in args[0], which moves that
 * completion's flow trigger forward, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$105$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$105$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$105$1.success_aroundBody0((SharedBlockKvmBackend$105$1) args[0]);
		return null;
	}
}
