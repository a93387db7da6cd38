/*
 * Around-closure for the async-backup aspect around fail(): when it proceeds, it runs
 * fail_aroundBody6 with the callback from args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$152$1$AjcClosure7 extends AroundClosure { 
	public SharedBlockKvmBackend$152$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$152$1.fail_aroundBody6((SharedBlockKvmBackend$152$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
