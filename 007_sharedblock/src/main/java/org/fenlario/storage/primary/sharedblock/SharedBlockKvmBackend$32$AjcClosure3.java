/*
 * AspectJ around-closure that AsyncBackupAspect's success advice receives. run casts args[0] to
 * the $32 completion and state[1] to CreateDataVolumeWithBackingRsp, then calls
 * success_aroundBody2 for the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$32$AjcClosure3 extends AroundClosure { 

	public SharedBlockKvmBackend$32$AjcClosure3(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$32 self = (SharedBlockKvmBackend$32) args[0]; 

		SharedBlockKvmBackend$32.success_aroundBody2(self, (SharedBlockKvmCommands.CreateDataVolumeWithBackingRsp) state[1]);

    return null; 

	} 

}
