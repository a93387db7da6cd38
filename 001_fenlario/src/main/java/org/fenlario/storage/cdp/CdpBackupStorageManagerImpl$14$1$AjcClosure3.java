/*
 * Closure for the async-backup advice on success. Its run calls success_aroundBody2, which in turn
 * wraps the body in the single-call advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$14$1$AjcClosure3 extends AroundClosure { 
	public CdpBackupStorageManagerImpl$14$1$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		 	org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$14$1.success_aroundBody2((CdpBackupStorageManagerImpl$14$1)(args[0]));
		return null;
	}
}
