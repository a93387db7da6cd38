/*
 * AspectJ around-closure that AsyncBackupAspect's failure advice receives. run casts args[0] to
 * the $31 completion and state[1] to ErrorCode, then calls fail_aroundBody6, which wraps the next
 * step in CompletionSingleCallAspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$31$AjcClosure7 extends AroundClosure { 

	public SharedBlockKvmBackend$31$AjcClosure7(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$31 self = (SharedBlockKvmBackend$31) args[0]; 

		SharedBlockKvmBackend$31.fail_aroundBody6(self, (ErrorCode) state[1]);

    return null; 

	} 

}
