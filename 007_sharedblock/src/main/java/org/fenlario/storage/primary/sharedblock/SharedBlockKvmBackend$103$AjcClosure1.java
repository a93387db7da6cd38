/*
 * Closure that runs handle_aroundBody0 for the handler in args[0], with the flow data map read
 * from state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$103$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$103$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$103.handle_aroundBody0((SharedBlockKvmBackend$103) args[0], (Map) state[1]);
		return null;
	}
}
