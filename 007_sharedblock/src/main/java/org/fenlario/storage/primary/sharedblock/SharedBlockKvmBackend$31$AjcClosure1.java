/*
 * AspectJ around-closure for the innermost success step. run casts args[0] to the $31 completion
 * and the captured state[1] to RevertVolumeFromSnapshotRsp, calls success_aroundBody0, which
 * builds and sends the reply, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$31$AjcClosure1 extends AroundClosure { 

	public SharedBlockKvmBackend$31$AjcClosure1(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$31 self = (SharedBlockKvmBackend$31) args[0]; 

		SharedBlockKvmBackend$31.success_aroundBody0(self, (SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp) state[1]);

    return null; 

	} 

}
