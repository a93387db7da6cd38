/*
 * Innermost around-closure for CbtBackupManagerImpl$17$1.success: run casts args[0] back to the
 * completion and calls success_aroundBody0, which advances the trigger.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$17$1$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$17$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		CbtBackupManagerImpl$17$1.success_aroundBody0((CbtBackupManagerImpl$17$1) ajc$this);
		return null;
	}
}
