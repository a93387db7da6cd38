/*
 * run() unpacks the saved state array as backend, commit-volume-as-image message and join point,
 * in that order, and calls the static handle body with them. It always returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;

public class MiniStorageImageStoreKvmBackend$AjcClosure3 extends AroundClosure {
	public MiniStorageImageStoreKvmBackend$AjcClosure3(Object[] os) {
		super(os);
	}

	public Object run(Object[] os) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend.handle_aroundBody2((MiniStorageImageStoreKvmBackend)state[0], (CommitVolumeAsImageMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
