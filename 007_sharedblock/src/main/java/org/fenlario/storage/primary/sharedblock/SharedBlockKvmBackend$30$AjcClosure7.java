/*
 * Around-advice closure whose run calls fail_aroundBody6 of SharedBlockKvmBackend$30, which puts
 * the failure body under single-call advice, and always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$30$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$30$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$30.fail_aroundBody6((SharedBlockKvmBackend$30) args[0], (ErrorCode) state[1]);
		return null;
	}
}
