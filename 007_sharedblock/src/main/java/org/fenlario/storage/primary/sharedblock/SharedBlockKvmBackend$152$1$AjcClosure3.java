/*
 * Around-closure for the async-backup aspect around success(): when it proceeds, it runs
 * success_aroundBody2 with the callback from args[0] and the reply from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$152$1$AjcClosure3 extends AroundClosure { 
	public SharedBlockKvmBackend$152$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$152$1.success_aroundBody2((SharedBlockKvmBackend$152$1) args[0], (SharedBlockKvmCommands.ShrinkSnapshotRsp) state[1]);
		return null;
	}
}
