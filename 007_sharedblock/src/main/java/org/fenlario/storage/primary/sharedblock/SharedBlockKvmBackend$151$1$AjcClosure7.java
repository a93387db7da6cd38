/*
 * Wraps SharedBlockKvmBackend$151$1.fail_aroundBody6 as an AspectJ around closure, passing the
 * instance from run's args and the error code from state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$151$1$AjcClosure7 extends AroundClosure {

	public SharedBlockKvmBackend$151$1$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The instance comes from run's args and the error code from the state array stored when
		// the closure was built.
		SharedBlockKvmBackend$151$1.fail_aroundBody6((SharedBlockKvmBackend$151$1)args[0], (ErrorCode)state[1]);
		return null;
	}

}
