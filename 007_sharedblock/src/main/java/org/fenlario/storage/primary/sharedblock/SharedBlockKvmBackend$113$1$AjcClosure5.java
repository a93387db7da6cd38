/*
 * Around-closure for the innermost failure step of $113$1, which fails the flow trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$113$1$AjcClosure5 extends AroundClosure {
	public SharedBlockKvmBackend$113$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// The completion comes from args[0] and the error code from state[1], the code captured
		// when fail_aroundBody6 built this closure.
		SharedBlockKvmBackend$113$1.fail_aroundBody4((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$113$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
