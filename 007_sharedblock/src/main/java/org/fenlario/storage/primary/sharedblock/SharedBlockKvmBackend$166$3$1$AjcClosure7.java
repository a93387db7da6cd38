/*
 * AspectJ around closure for the failure path of the deactivate callback. run takes the callback
 * from args and the error code from captured state slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$166$3$1$AjcClosure7 extends AroundClosure { 

	public SharedBlockKvmBackend$166$3$1$AjcClosure7(Object[] args) { 
		super(args); 
	} 

	public Object run(Object[] args) { 
		Object[] state = this.state;
		SharedBlockKvmBackend$166$3$1.fail_aroundBody6((SharedBlockKvmBackend$166$3$1)args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
		return null;
	} 
}
