/*
 * Around closure for the done handler: run casts the handler from args and the data map from state
 * slot 1, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$166$4$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$166$4$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$166$4.handle_aroundBody0((SharedBlockKvmBackend$166$4)args[0], (java.util.Map) state[1]);
		return null;
	} 
}
