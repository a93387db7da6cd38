/*
 * Around closure that, when run, calls the success body of $9 on the completion taken from args[0]
 * and returns null.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$9$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$9$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$9.success_aroundBody0(((CdpBackupStorageManagerImpl$9) args[0]));
		return null;
	}
}
