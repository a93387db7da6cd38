/*
 * run() unpacks the saved state array as backend, commit-on-primary-storage message and join
 * point, in that order, and passes them to the static handle body. It always returns null, because
 * the body returns nothing.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;

public class MiniStorageImageStoreKvmBackend$AjcClosure7 extends AroundClosure {
	public MiniStorageImageStoreKvmBackend$AjcClosure7(Object[] os) {
		super(os);
	}

	public Object run(Object[] os) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend.handle_aroundBody6((MiniStorageImageStoreKvmBackend)state[0], (CommitVolumeAsImageOnPrimaryStorageMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
