/*
 * Closure that runs handle_aroundBody0 for the handler in args[0], with the error code from
 * state[1] and the flow data map from state[2], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$104$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$104$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$104.handle_aroundBody0((SharedBlockKvmBackend$104) args[0], (ErrorCode) state[1],
				(Map) state[2]);
		return null;
	}
}
