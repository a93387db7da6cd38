/*
 * Closure for $131$1: run casts args[0] to SharedBlockKvmBackend$131$1, calls its static
 * success_aroundBody2 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$1$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$131$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$131$1.success_aroundBody2((SharedBlockKvmBackend$131$1) args[0]);
		return null;
	}
}
