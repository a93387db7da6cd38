/*
 * Closure for the outer AsyncBackupAspect layer of success; running it enters success_aroundBody2,
 * which applies the single-call aspect next.
 */
package org.fenlario.storage.cdp;

public class CdpBackupStorageManagerImpl$9$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
	public CdpBackupStorageManagerImpl$9$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$9.success_aroundBody2(((CdpBackupStorageManagerImpl$9) args[0]));
		return null;
	}
}
