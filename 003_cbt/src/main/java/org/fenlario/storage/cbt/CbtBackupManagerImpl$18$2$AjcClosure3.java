/*
 * Around-closure whose run casts args[0] to CbtBackupManagerImpl$18$2 and calls
 * success_aroundBody2, passing nothing beyond that instance.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$18$2$AjcClosure3 extends AroundClosure {
	public CbtBackupManagerImpl$18$2$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		CbtBackupManagerImpl$18$2.success_aroundBody2((CbtBackupManagerImpl$18$2) ajc$this);
		return null;
	}
}
