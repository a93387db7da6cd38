/*
 * Same as AjcClosure1, but it calls success_aroundBody2 on the object taken from args[0].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$57$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$57$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$57.success_aroundBody2(((CdpBackupStorageManagerImpl$57) args[0]));
		return null;
	}
}
