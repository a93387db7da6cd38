/*
 * Innermost closure for failure. run casts args[0] to the completion and state[1] to the error
 * code, then calls fail_aroundBody4, which fails the flow trigger.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$7$1$1$AjcClosure5 extends AroundClosure {
	public VolumeBackupManagerImpl$7$1$1$AjcClosure5(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$7$1$1.fail_aroundBody4(((VolumeBackupManagerImpl$7$1$1) (args[0])), ((ErrorCode) (state[1])));
		return null;
	}
}
