package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Around-advice closure whose run calls fail_aroundBody6 of DatabaseBackupBase$7$1 with args[0]
 * and the error code at state[1], returning null.
 */
public class DatabaseBackupBase$7$1$AjcClosure7 extends AroundClosure {

	public DatabaseBackupBase$7$1$AjcClosure7(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$7$1.fail_aroundBody6((DatabaseBackupBase$7$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
