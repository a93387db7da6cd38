/*
 * Closure for the done handler. Its run casts args[0] to the receiver and the captured state[1] to
 * Map, calls handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$4$AjcClosure1 extends AroundClosure {
	public MiniStorageKvmBackend$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$4.handle_aroundBody0((MiniStorageKvmBackend$4) args[0], (Map) state[1]);
		return null;
	}
}
