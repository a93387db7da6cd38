/*
 * run() takes the saved state array and passes its entries, cast in order (backend, commit
 * message, string, return-value completion, join point), to the static commitSnapshot body. It
 * always returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class MiniStorageImageStoreKvmBackend$AjcClosure1 extends AroundClosure {
	public MiniStorageImageStoreKvmBackend$AjcClosure1(Object[] os) {
		super(os);
	}

	public Object run(Object[] os) {
		Object[] state = super.state;
		// The casts must follow the order the array was filled in, or run() fails with
		// ClassCastException.
		MiniStorageImageStoreKvmBackend.commitSnapshot_aroundBody0((MiniStorageImageStoreKvmBackend)state[0], (CommitVolumeAsImageOnPrimaryStorageMsg)state[1], (String)state[2], (ReturnValueCompletion)state[3], (JoinPoint)state[4]);
		return null;
	}
}
