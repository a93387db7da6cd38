/*
 * Around-advice closure whose run calls fail_aroundBody4 of SharedBlockKvmBackend$30 with its
 * first run argument and the ErrorCode held at index 1 of its state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$30$AjcClosure5 extends AroundClosure {
	public SharedBlockKvmBackend$30$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$30.fail_aroundBody4((SharedBlockKvmBackend$30) args[0], (ErrorCode) state[1]);
		return null;
	}
}
