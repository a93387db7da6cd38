/*
 * Outer around-closure given to AsyncBackupAspect by success. It reads the list from state slot 1
 * of {this, infos} and calls success_aroundBody2, which adds the CompletionSingleCallAspect layer.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$18$1$AjcClosure3 extends AroundClosure {
	public CbtBackupManagerImpl$18$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		List list = (List) state[1];
		CbtBackupManagerImpl$18$1.success_aroundBody2((CbtBackupManagerImpl$18$1) ajc$this, list);
		return null;
	}
}
