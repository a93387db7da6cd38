/*
 * Closure given to AsyncBackupAspect by success; it runs success_aroundBody2, which wraps the
 * trigger advance in CompletionSingleCallAspect's advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$102$1$AjcClosure3 extends AroundClosure {
	public SharedBlockKvmBackend$102$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		SharedBlockKvmBackend$102$1.success_aroundBody2((SharedBlockKvmBackend$102$1) args[0]);
		return null;
	}
}
