/*
 * Wraps SharedBlockKvmBackend$15.fail_aroundBody6 as an AspectJ around closure, which the
 * async-backup advice proceeds through to reach the single-call layer.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$15$AjcClosure7 extends AroundClosure {

	public SharedBlockKvmBackend$15$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The error code at state[1] is the one the public fail method placed in its args array.
		SharedBlockKvmBackend$15.fail_aroundBody6((SharedBlockKvmBackend$15)args[0], (ErrorCode)state[1]);
		return null;
	}

}
