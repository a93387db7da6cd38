/*
 * Around closure ending the success chain: run casts args[0] to the $61$1 instance, takes the
 * ConsistencyCheckResult from state slot 1 and calls success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$61$1.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$61$1)args[0], (ConsistencyCheckResult)state[1]);
		return null;
	}
}
