/*
 * Wraps SharedBlockKvmBackend$15.success_aroundBody0 as an AspectJ around closure, so the
 * single-call advice can decide whether to run the success body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$15$AjcClosure1 extends AroundClosure {

	public SharedBlockKvmBackend$15$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The instance comes from the array given to run, and the response comes from the state
		// array stored at construction.
		SharedBlockKvmBackend$15.success_aroundBody0((SharedBlockKvmBackend$15)args[0], (SharedBlockKvmCommands.CreateEmptyVolumeRsp)state[1]);
		return null;
	}

}
