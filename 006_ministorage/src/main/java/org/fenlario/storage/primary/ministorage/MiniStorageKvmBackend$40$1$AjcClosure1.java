/*
 * Its run casts args[0] to MiniStorageKvmBackend$40$1 and the captured state[1] to ConnectRsp,
 * passes them to success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$40$1$AjcClosure1 extends AroundClosure {
	public MiniStorageKvmBackend$40$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		MiniStorageKvmBackend$40$1.success_aroundBody0((MiniStorageKvmBackend$40$1) args[0],
				(MiniStorageKvmCommands.ConnectRsp) state[1]);
		return null;
	}
}
