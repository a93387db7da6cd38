/*
 * Around-advice closure whose run calls success_aroundBody2 of SharedBlockKvmBackend$30 with its
 * first run argument and stored response, so single-call advice wraps the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$30$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$30$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$30.success_aroundBody2((SharedBlockKvmBackend$30) args[0],
				(SharedBlockKvmCommands.RevertVolumeFromSnapshotRsp) state[1]);
		return null;
	}
}
