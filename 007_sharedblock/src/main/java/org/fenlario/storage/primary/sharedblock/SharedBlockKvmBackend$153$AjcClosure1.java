/*
 * Around-closure that, when its aspect proceeds, calls handle_aroundBody0 with the object from
 * args[0] and the Map from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$153$AjcClosure1 extends AroundClosure { 
	public SharedBlockKvmBackend$153$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$153.handle_aroundBody0((SharedBlockKvmBackend$153) args[0], (Map) state[1]);
		return null;
	}
}
