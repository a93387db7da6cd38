/*
 * Outer around-closure given to AsyncBackupAspect by success. Its run calls success_aroundBody2,
 * which wraps the real success step in CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$17$1$AjcClosure3 extends AroundClosure {
	public CbtBackupManagerImpl$17$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		CbtBackupManagerImpl$17$1.success_aroundBody2((CbtBackupManagerImpl$17$1) ajc$this);
		return null;
	}
}
