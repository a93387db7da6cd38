/*
 * Lets the AsyncBackupAspect advice continue into success_aroundBody2, casting the first run
 * argument back to the callback.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$4$1$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$4$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$4$1.success_aroundBody2((CdpBackupStorageManagerImpl$4$1)args[0]);
		return null;
	}
}
