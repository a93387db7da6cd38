/*
 * Outer success closure. Its run casts args[0] to the receiver and the captured state[1] to
 * Boolean, then calls success_aroundBody2 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$39$1$AjcClosure3 extends AroundClosure {
	public MiniStorageKvmBackend$39$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$39$1.success_aroundBody2((MiniStorageKvmBackend$39$1) args[0], (Boolean) state[1]);
		return null;
	}
}
