/*
 * AspectJ around-closure for a success step. run casts args[0] to SharedBlockKvmBackend$33 and
 * state[1] to MergeSnapshotRsp, calls the static success_aroundBody2 with them, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$33$AjcClosure3 extends AroundClosure { 

	public SharedBlockKvmBackend$33$AjcClosure3(Object[] args) { 

		super(args); 

	} 


	public Object run(Object[] args) { 

		Object[] state = super.state; 

	 	SharedBlockKvmBackend$33 self = (SharedBlockKvmBackend$33) args[0]; 

		SharedBlockKvmBackend$33.success_aroundBody2(self, (SharedBlockKvmCommands.MergeSnapshotRsp) state[1]);

    return null; 

	} 

}
