/*
 * Closure for the single-call advice on fail; its run calls fail_aroundBody4 with the completion
 * from args[0] and the error code held at state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DatabaseBackupBase$5$1$AjcClosure5 extends AroundClosure {

	public DatabaseBackupBase$5$1$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$5$1.fail_aroundBody4((DatabaseBackupBase$5$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
