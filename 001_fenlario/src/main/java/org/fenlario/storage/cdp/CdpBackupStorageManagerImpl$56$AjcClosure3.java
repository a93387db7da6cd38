/*
 * Closure that calls success_aroundBody2 on the completion taken from args[0]; that layer adds
 * single-call advice before the publish.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$56$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$56$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$56.success_aroundBody2(((CdpBackupStorageManagerImpl$56) args[0]));
		return null;
	}
}
