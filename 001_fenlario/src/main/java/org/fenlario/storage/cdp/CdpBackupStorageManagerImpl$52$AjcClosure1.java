/*
 * Around-advice closure whose run calls CdpBackupStorageManagerImpl$52.success_aroundBody0 with
 * the target from its run arguments and the Map stored at index 1.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class CdpBackupStorageManagerImpl$52$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$52$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$52.success_aroundBody0((CdpBackupStorageManagerImpl$52)args[0], (Map)state[1]);
		return null;
	}
}
