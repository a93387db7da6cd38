/*
 * Success closure for another completion: run casts its first argument to
 * MiniStorageImageStoreKvmBackend$2$1$1 and state slot 1 to an agent response, calls
 * success_aroundBody0 and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure1 extends AroundClosure{

	public MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend$2$1$1.success_aroundBody0((MiniStorageImageStoreKvmBackend$2$1$1)args[0], (org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.AgentRsp)state[1]);return null;
	}
 
}
