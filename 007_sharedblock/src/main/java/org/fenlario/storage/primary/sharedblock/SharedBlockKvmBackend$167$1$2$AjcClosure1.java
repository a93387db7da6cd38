/*
 * Around closure for the loop's done handler: run takes the handler from args and the error code
 * list from state slot 1, then calls done_aroundBody0 to decide how the flow ends.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$167$1$2$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$167$1$2$AjcClosure1(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$167$1$2.done_aroundBody0((SharedBlockKvmBackend$167$1$2)args[0], (org.fenlario.header.errorcode.ErrorCodeList) state[1]);
		return null;
	} 
}
