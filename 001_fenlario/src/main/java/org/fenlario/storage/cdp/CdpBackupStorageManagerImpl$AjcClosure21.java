/*
 * Around closure that runs the doCreateVmFromCdp body with the manager, a
 * CreateVmFromCdpBackupMsg, a ReturnValueCompletion and the join point, all taken in order from
 * the captured state.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure21 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure21(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.doCreateVmFromCdp_aroundBody20(
				((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg) state[1]),
				((org.fenlario.header.core.ReturnValueCompletion) state[2]),
				((org.aspectj.lang.JoinPoint) state[3]));
		return null;
	}
}
