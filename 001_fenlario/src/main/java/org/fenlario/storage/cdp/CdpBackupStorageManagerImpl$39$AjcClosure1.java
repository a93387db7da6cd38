/*
 * Lets the CompletionSingleCallAspect advice run success_aroundBody0, the step that sends the
 * merge reply. The target comes from the run arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$39$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$39$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$39.success_aroundBody0((CdpBackupStorageManagerImpl$39)args[0]);
		return null;
	}
}
