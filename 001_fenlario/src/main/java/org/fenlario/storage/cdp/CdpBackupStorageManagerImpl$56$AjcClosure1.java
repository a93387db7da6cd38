/*
 * Closure whose run casts args[0] to the protect completion and calls success_aroundBody0, the
 * publish step, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$56$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$56$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$56.success_aroundBody0(((CdpBackupStorageManagerImpl$56) args[0]));
		return null;
	}
}
