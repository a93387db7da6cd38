/*
 * Around-advice closure whose run casts its first run argument and the response held in its state,
 * then calls success_aroundBody0 of SharedBlockKvmBackend$30.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$30$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$30$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$30.success_aroundBody0((SharedBlockKvmBackend$30) args[0],
				(SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp) state[1]);
		return null;
	}
}
