/*
 * Around-closure that the async-backup advice proceeds through to reach the single-call layer of
 * the $113$1 success path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$113$1$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$113$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// aroundBody2 wraps aroundBody0 in AjcClosure1, so this closure sits one layer outside the
		// trigger call.
		SharedBlockKvmBackend$113$1.success_aroundBody2((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$113$1) args[0]);
		return null;
	}
}
