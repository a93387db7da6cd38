/*
 * AspectJ around-closure that calls SharedBlockKvmBackend$37.handle_aroundBody0 with the handler,
 * the ErrorCode and the data map.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$37$AjcClosure1 extends AroundClosure { 
	public SharedBlockKvmBackend$37$AjcClosure1(Object[] args) { 
		super(args); 
	}

	public Object run(Object[] args) { 
		Object[] state = this.state;
		// The handler comes from run's own args[0], while the ErrorCode and the map come from the
		// captured state at indexes 1 and 2.
		SharedBlockKvmBackend$37.handle_aroundBody0((SharedBlockKvmBackend$37)(args[0]), (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
