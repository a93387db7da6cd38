/*
 * An around-advice closure: when it proceeds, it calls success_aroundBody2 with the object from
 * args[0] as its only argument, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$23$1$AjcClosure3 extends AroundClosure {

	public CdpBackupStorageManagerImpl$23$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$23$1.success_aroundBody2((CdpBackupStorageManagerImpl$23$1) args[0]);
		return null;
	}
}
