/*
 * Around closure that holds the eight values of a loop step in SharedBlockKvmBackend$163$1: the
 * enclosing object, a string, a volume inventory, a completion, the error list, a host inventory,
 * the WhileCompletion and the join point. Proceeding passes them, in that order, to
 * lambda$1_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

public class SharedBlockKvmBackend$163$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$163$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$163$1.lambda$1_aroundBody0((SharedBlockKvmBackend$163$1) state[0], (String) state[1], (VolumeInventory) state[2], (Completion) state[3], (ErrorCodeList) state[4], (HostInventory) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
		return null;
	}
}
