/*
 * Outer around-closure given to AsyncBackupAspect by fail. It takes the error code from state slot
 * 1 of {this, errorCode} and calls fail_aroundBody6, which adds the CompletionSingleCallAspect
 * layer.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$17$1$AjcClosure7 extends AroundClosure {
	public CbtBackupManagerImpl$17$1$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errorCode = (ErrorCode) state[1];
		CbtBackupManagerImpl$17$1.fail_aroundBody6((CbtBackupManagerImpl$17$1) ajc$this, errorCode);
		return null;
	}
}
