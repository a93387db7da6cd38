/*
 * Around-advice closure whose run calls success_aroundBody0 of CdpBackupStorageManagerImpl$5$1,
 * the innermost step of success, which calls next() on the trigger.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public
class CdpBackupStorageManagerImpl$5$1$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$5$1$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$5$1.success_aroundBody0((CdpBackupStorageManagerImpl$5$1)args[0]);
		return null;
	}
}
