/*
 * Outer success closure, handed to the async-backup around advice: run passes the completion and
 * the stored response to success_aroundBody2, which adds single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$1$AjcClosure3 extends AroundClosure{

	public MiniStorageImageStoreKvmBackend$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend$1.success_aroundBody2((MiniStorageImageStoreKvmBackend$1)args[0], (org.fenlario.storage.primary.ministorage.MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp)state[1]);return null;
	}
 
}
