/*
 * Around-advice closure for the outer layer of success: run calls success_aroundBody2, which then
 * adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public
class CdpBackupStorageManagerImpl$5$1$AjcClosure3 extends AroundClosure {
	public CdpBackupStorageManagerImpl$5$1$AjcClosure3(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$5$1.success_aroundBody2((CdpBackupStorageManagerImpl$5$1)args[0]);
		return null;
	}
}
