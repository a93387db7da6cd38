/*
 * AspectJ around-closure for a failure step. run casts args[0] to SharedBlockKvmBackend$33 and
 * state[1] to ErrorCode, calls the static fail_aroundBody6 with them, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$33$AjcClosure7 extends AroundClosure { 

	public SharedBlockKvmBackend$33$AjcClosure7(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$33 self = (SharedBlockKvmBackend$33) args[0]; 

		SharedBlockKvmBackend$33.fail_aroundBody6(self, (ErrorCode) state[1]);

    return null; 

	} 

}
