/*
 * Around closure that, when the advice proceeds, calls the manager's handle body for an
 * APIUpdateCdpTaskMsg. The manager, message and join point come from its captured state, and it
 * returns null.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.handle_aroundBody0(((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg) state[1]),
				((org.aspectj.lang.JoinPoint) state[2]));
		return null;
	}
}
