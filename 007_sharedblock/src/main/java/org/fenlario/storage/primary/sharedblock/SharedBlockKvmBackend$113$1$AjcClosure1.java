/*
 * Around-closure for the innermost success step of $113$1, which the single-call advice reaches.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$113$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$113$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// It takes the completion from args[0]; no other state is read, because success has no
		// parameters.
		SharedBlockKvmBackend$113$1.success_aroundBody0((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$113$1) args[0]);
		return null;
	}
}
