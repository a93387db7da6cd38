/*
 * Around closure that runs lambda$1_aroundBody108 with the manager, a string, a WhileCompletion
 * and the join point, cast in order from its captured state, and returns null.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure109 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure109(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.lambda$1_aroundBody108(
				((CdpBackupStorageManagerImpl) state[0]),
				((java.lang.String) state[1]),
				((org.fenlario.header.core.WhileCompletion) state[2]),
				((org.aspectj.lang.JoinPoint) state[3]));
		return null;
	}
}
