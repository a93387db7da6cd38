/*
 * Closure for the single-call advice on success. Its run casts args[0] back to the completion and
 * calls success_aroundBody0, the body that saves the context and advances.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$14$1$AjcClosure1 extends AroundClosure { 
	public CdpBackupStorageManagerImpl$14$1$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		 	org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$14$1.success_aroundBody0((CdpBackupStorageManagerImpl$14$1)(args[0]));
		return null;
	}
}
