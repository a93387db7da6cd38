/*
 * Closure that success() gives to the AsyncBackupAspect around advice; run casts args[0] to the
 * rollback completion, calls success_aroundBody2 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$130$2$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$130$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$130$2.success_aroundBody2((SharedBlockKvmBackend$130$2) args[0]);
		return null;
	}
}
