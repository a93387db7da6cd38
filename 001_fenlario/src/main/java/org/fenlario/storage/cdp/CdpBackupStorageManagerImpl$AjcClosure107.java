/*
 * Around closure that runs access$18_aroundBody106 with the manager, a List, a Completion and the
 * join point, cast in order from its captured state, and returns null.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure107 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure107(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.access$18_aroundBody106(
				((CdpBackupStorageManagerImpl) state[0]),
				((java.util.List) state[1]),
				((org.fenlario.header.core.Completion) state[2]),
				((org.aspectj.lang.JoinPoint) state[3]));
		return null;
	}
}
