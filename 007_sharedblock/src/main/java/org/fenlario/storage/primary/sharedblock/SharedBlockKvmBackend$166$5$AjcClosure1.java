/*
 * Around closure for the error handler: run casts the handler from args and takes the error code
 * and data map from state slots 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$166$5$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$166$5$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$166$5.handle_aroundBody0((SharedBlockKvmBackend$166$5)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1], (java.util.Map) state[2]);
		return null;
	} 
}
