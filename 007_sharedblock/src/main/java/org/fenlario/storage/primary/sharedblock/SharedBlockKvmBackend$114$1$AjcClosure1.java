/*
 * Around-closure whose run calls SharedBlockKvmBackend$114$1.success_aroundBody0 on the completion
 * given as its first argument.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$114$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$114$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// Only args[0] is used; nothing from the state array beyond it is read.
		SharedBlockKvmBackend$114$1.success_aroundBody0((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$114$1) args[0]);
		return null;
	}
}
