/*
 * Wraps SharedBlockKvmBackend$151$1.success_aroundBody2 as an AspectJ around closure. As with its
 * sibling, only the instance is forwarded to the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$151$1$AjcClosure3 extends AroundClosure {

	public SharedBlockKvmBackend$151$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$151$1.success_aroundBody2((SharedBlockKvmBackend$151$1)args[0]);
		return null;
	}

}
