/*
 * Around closure for the transaction advice: run casts args[0] to the $60 instance and returns the
 * hypervisor type from call_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockGroupPrimaryStorageBase$60$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$60$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		return SharedBlockGroupPrimaryStorageBase$60.call_aroundBody0((SharedBlockGroupPrimaryStorageBase$60)args[0]);
	}
}
