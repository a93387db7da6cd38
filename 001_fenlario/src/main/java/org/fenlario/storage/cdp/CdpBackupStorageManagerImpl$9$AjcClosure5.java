/*
 * Closure that runs the failure body fail_aroundBody4. It takes the completion from args[0] and
 * the error code from the second slot of the captured state.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$9$AjcClosure5 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$9$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$9.fail_aroundBody4(((CdpBackupStorageManagerImpl$9) args[0]),
				((org.fenlario.header.errorcode.ErrorCode) state[1]));
		return null;
	}
}
