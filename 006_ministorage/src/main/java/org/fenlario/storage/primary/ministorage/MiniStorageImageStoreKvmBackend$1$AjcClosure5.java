/*
 * Innermost failure closure: run takes the completion from its argument array and the error code
 * from stored state slot 1, calls fail_aroundBody4, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$1$AjcClosure5 extends AroundClosure{

	public MiniStorageImageStoreKvmBackend$1$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend$1.fail_aroundBody4((MiniStorageImageStoreKvmBackend$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);return null;
	}
 
}
