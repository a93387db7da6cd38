/*
 * Around closure that runs the doRevertVm body with the manager, a RevertVmFromCdpBackupMsg, its
 * Completion and the join point, all taken in order from the captured state.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure15 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure15(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.doRevertVm_aroundBody14(
				((CdpBackupStorageManagerImpl) state[0]),
				((org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg) state[1]),
				((org.fenlario.header.core.Completion) state[2]),
				((org.aspectj.lang.JoinPoint) state[3]));
		return null;
	}
}
