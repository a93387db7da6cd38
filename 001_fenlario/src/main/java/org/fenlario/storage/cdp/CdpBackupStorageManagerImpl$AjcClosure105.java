/*
 * Around closure that runs access$16_aroundBody104 with the manager, a CdpBackupHypervisorBackend,
 * a string, a CdpTaskVO, a Completion and the join point. All six are cast from the captured state
 * in that order.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure105 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure105(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.access$16_aroundBody104(
				((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend) state[1]),
				((java.lang.String) state[2]),
				((org.fenlario.header.storage.cdp.CdpTaskVO) state[3]),
				((org.fenlario.header.core.Completion) state[4]),
				((org.aspectj.lang.JoinPoint) state[5]));
		return null;
	}
}
