/*
 * Around closure that runs access$12_aroundBody100 with the manager, two strings, a Completion and
 * the join point, all read from its captured state in order. The boolean in state[3] is unboxed
 * through Conversions.booleanValue.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure101 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure101(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.access$12_aroundBody100(
				((CdpBackupStorageManagerImpl) state[0]),
				((java.lang.String) state[1]),
				((java.lang.String) state[2]),
				org.aspectj.runtime.internal.Conversions.booleanValue(state[3]),
				((org.fenlario.header.core.Completion) state[4]),
				((org.aspectj.lang.JoinPoint) state[5]));
		return null;
	}
}
