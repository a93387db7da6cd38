/*
 * Wraps SharedBlockKvmBackend$15.success_aroundBody2 as an AspectJ around closure, which the
 * async-backup advice proceeds through to reach the single-call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$15$AjcClosure3 extends AroundClosure {

	public SharedBlockKvmBackend$15$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The response at state[1] is the returnValue the public success method placed in its args
		// array.
		SharedBlockKvmBackend$15.success_aroundBody2((SharedBlockKvmBackend$15)args[0], (SharedBlockKvmCommands.CreateEmptyVolumeRsp)state[1]);
		return null;
	}

}
