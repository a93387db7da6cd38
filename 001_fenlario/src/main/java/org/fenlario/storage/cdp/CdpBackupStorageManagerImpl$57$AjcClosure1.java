/*
 * Closure whose run casts args[0] to $57 and calls its static success_aroundBody0, then returns
 * null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$57$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$57$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$57.success_aroundBody0(((CdpBackupStorageManagerImpl$57) args[0]));
		return null;
	}
}
