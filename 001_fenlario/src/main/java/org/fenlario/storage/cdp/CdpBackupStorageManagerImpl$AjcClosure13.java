/*
 * Around closure that, when the advice proceeds, calls the manager's handle body for an
 * APIDeleteCdpTaskMsg. The manager, message and join point come from its captured state.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure13 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure13(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.handle_aroundBody12(((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg) state[1]),
				((org.aspectj.lang.JoinPoint) state[2]));
		return null;
	}
}
