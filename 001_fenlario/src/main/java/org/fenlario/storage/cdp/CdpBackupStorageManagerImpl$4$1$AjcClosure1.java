/*
 * Lets the CompletionSingleCallAspect advice run success_aroundBody0, which notifies the wrapped
 * completion and advances the chain.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$4$1$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$4$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$4$1.success_aroundBody0((CdpBackupStorageManagerImpl$4$1)args[0]);
		return null;
	}
}
