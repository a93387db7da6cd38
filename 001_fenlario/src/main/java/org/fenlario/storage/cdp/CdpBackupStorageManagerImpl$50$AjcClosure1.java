/*
 * Around-advice closure for CdpBackupStorageManagerImpl$50.handle: run passes the handler and the
 * Map at index 1 of its construction array to handle_aroundBody0.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public
class CdpBackupStorageManagerImpl$50$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$50$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$50.handle_aroundBody0((CdpBackupStorageManagerImpl$50)args[0], (Map)state[1]);
		return null;
	}
}
