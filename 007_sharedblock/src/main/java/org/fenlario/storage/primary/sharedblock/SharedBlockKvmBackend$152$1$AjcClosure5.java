/*
 * Around-closure for the single-call aspect around failure: when it proceeds, it runs
 * fail_aroundBody4, which fails the flow, with the callback from args[0] and the error from
 * state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$152$1$AjcClosure5 extends AroundClosure { 
	public SharedBlockKvmBackend$152$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$152$1.fail_aroundBody4((SharedBlockKvmBackend$152$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
