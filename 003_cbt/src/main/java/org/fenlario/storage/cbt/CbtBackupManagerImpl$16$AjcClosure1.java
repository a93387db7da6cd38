/*
 * Around-closure that resumes CbtBackupManagerImpl$16.handle. The instance comes from the run
 * arguments, while the error code and data map come from state slots 1 and 2, matching the {this,
 * errCode, data} array built in handle.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$16$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$16$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object ajc$this = args[0];
		Object[] state = this.state;
		ErrorCode errCode = (ErrorCode) state[1];
		Map data = (Map) state[2];
		CbtBackupManagerImpl$16.handle_aroundBody0((CbtBackupManagerImpl$16) ajc$this, errCode, data);
		return null;
	}
}
