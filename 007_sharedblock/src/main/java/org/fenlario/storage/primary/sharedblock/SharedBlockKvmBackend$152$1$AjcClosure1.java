/*
 * Around-closure for the single-call aspect: when it proceeds, it runs success_aroundBody0 with
 * the callback from args[0] and the shrink reply from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$152$1$AjcClosure1 extends AroundClosure { 
	public SharedBlockKvmBackend$152$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$152$1.success_aroundBody0((SharedBlockKvmBackend$152$1) args[0], (SharedBlockKvmCommands.ShrinkSnapshotRsp) state[1]);
		return null;
	}
}
