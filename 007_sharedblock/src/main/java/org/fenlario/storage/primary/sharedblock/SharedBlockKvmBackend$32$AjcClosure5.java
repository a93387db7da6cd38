/*
 * AspectJ around-closure for the innermost failure step. run casts args[0] to the $32 completion
 * and state[1] to ErrorCode, calls fail_aroundBody4, which forwards the error, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$32$AjcClosure5 extends AroundClosure { 

	public SharedBlockKvmBackend$32$AjcClosure5(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$32 self = (SharedBlockKvmBackend$32) args[0]; 

		SharedBlockKvmBackend$32.fail_aroundBody4(self, (ErrorCode) state[1]);

    return null; 

	} 

}
