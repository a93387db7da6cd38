/*
 * Outer-layer closure for fail: it runs fail_aroundBody6 with the completion from args[0] and the
 * error code from state[1], and that body applies the single-call aspect.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$9$AjcClosure7 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$9$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$9.fail_aroundBody6(((CdpBackupStorageManagerImpl$9) args[0]),
				((org.fenlario.header.errorcode.ErrorCode) state[1]));
		return null;
	}
}
