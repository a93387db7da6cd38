/*
 * Closure that fail() gives to the AsyncBackupAspect around advice; run reads the completion from
 * args[0] and the error code from stored state element 1, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$130$2$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$130$2$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$130$2.fail_aroundBody6((SharedBlockKvmBackend$130$2) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
