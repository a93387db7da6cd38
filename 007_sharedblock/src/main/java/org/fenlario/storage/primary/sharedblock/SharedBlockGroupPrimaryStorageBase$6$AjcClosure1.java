/*
 * Around closure that ends the success chain: run casts args[0] to the $6 instance, takes the
 * TakeoverRsp from state slot 1, calls success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$6$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$6$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$6.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$6)args[0], (SharedBlockKvmCommands.TakeoverRsp)state[1]);
		return null;
	}
}
