/*
 * Innermost success closure: run takes the completion from its argument array and the response
 * from stored state slot 1, calls success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$1$AjcClosure1 extends AroundClosure{

	public MiniStorageImageStoreKvmBackend$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend$1.success_aroundBody0((MiniStorageImageStoreKvmBackend$1)args[0], (org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp)state[1]);return null;
	}
 
}
