/*
 * AspectJ around-closure that AsyncBackupAspect's success advice receives. run casts args[0] to
 * the $31 completion and state[1] to RevertVolumeFromSnapshotRsp, then calls success_aroundBody2,
 * which adds the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$31$AjcClosure3 extends AroundClosure { 

	public SharedBlockKvmBackend$31$AjcClosure3(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$31 self = (SharedBlockKvmBackend$31) args[0]; 

		SharedBlockKvmBackend$31.success_aroundBody2(self, (SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp) state[1]);

    return null; 

	} 

}
