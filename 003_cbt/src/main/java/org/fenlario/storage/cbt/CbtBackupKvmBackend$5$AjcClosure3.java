/*
 * Outer success step for CbtBackupKvmBackend$5: run takes the completion from its arguments and
 * the map from captured slot 1, then calls success_aroundBody2.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupKvmBackend$5$AjcClosure3 extends AroundClosure {

	public CbtBackupKvmBackend$5$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CbtBackupKvmBackend$5.success_aroundBody2(
				(org.fenlario.storage.cbt.CbtBackupKvmBackend$5)args[0],
				(Map)state[1]
		);
		return null;
	}
}
