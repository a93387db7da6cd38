/*
 * Around closure that runs access$13_aroundBody102 with the manager, a string, a
 * ReturnValueCompletion and the join point from its captured state. The boolean in state[2] is
 * unboxed through Conversions.booleanValue.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$AjcClosure103 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$AjcClosure103(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cdp.CdpBackupStorageManagerImpl.access$13_aroundBody102(
				((CdpBackupStorageManagerImpl) state[0]),
				((java.lang.String) state[1]),
				org.aspectj.runtime.internal.Conversions.booleanValue(state[2]),
				((org.fenlario.header.core.ReturnValueCompletion) state[3]),
				((org.aspectj.lang.JoinPoint) state[4]));
		return null;
	}
}
