/*
 * Closure given to AsyncBackupAspect by fail; it runs fail_aroundBody6 with the completion from
 * args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$105$1$AjcClosure7 extends AroundClosure {
	public SharedBlockKvmBackend$105$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$105$1.fail_aroundBody6((SharedBlockKvmBackend$105$1) args[0],(ErrorCode) state[1]);
		return null;
	}
}
