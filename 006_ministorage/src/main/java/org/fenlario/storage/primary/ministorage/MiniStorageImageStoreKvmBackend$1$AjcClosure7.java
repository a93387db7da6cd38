/*
 * Outer failure closure, handed to the async-backup around advice: run passes the completion and
 * the stored error code to fail_aroundBody6, which adds single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$1$AjcClosure7 extends AroundClosure{

	public MiniStorageImageStoreKvmBackend$1$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend$1.fail_aroundBody6((MiniStorageImageStoreKvmBackend$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);return null;
	}
 
}
