/*
 * Around closure that, when the advice proceeds, calls the manager's handle body for an
 * APICreateVmFromCdpBackupMsg. The manager, message and join point come from its captured state.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure23 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure23(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.handle_aroundBody22(((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupMsg) state[1]),
				((org.aspectj.lang.JoinPoint) state[2]));
		return null;
	}
}
