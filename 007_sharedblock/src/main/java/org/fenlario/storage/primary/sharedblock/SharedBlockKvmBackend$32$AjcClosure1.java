/*
 * AspectJ around-closure for the innermost success step. run casts args[0] to the $32 completion
 * and state[1] to CreateDataVolumeWithBackingRsp, calls success_aroundBody0, which builds the
 * reply, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$32$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$32$AjcClosure1(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$32 self = (SharedBlockKvmBackend$32) args[0]; 

		SharedBlockKvmBackend$32.success_aroundBody0(self, (SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp) state[1]);

    return null; 

	} 

}
