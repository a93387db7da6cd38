/*
 * Wraps SharedBlockKvmBackend$151$1.success_aroundBody0 as an AspectJ around closure. Only the
 * instance from args[0] is passed, since that body takes no value.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$151$1$AjcClosure1 extends AroundClosure {

	public SharedBlockKvmBackend$151$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$151$1.success_aroundBody0((SharedBlockKvmBackend$151$1)args[0]);
		return null;
	}

}
