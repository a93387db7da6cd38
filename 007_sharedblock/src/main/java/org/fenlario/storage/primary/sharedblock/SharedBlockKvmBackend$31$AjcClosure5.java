/*
 * AspectJ around-closure for the innermost failure step. run casts args[0] to the $31 completion
 * and state[1] to ErrorCode, calls fail_aroundBody4, which forwards the error unchanged, and
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$31$AjcClosure5 extends AroundClosure { 

	public SharedBlockKvmBackend$31$AjcClosure5(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$31 self = (SharedBlockKvmBackend$31) args[0]; 

		SharedBlockKvmBackend$31.fail_aroundBody4(self, (ErrorCode) state[1]);

    return null; 

	} 

}
