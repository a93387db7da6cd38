/*
 * Outer closure for failure, run by AsyncBackupAspect's around advice. It calls fail_aroundBody6,
 * so the single-call layer wraps the step that fails the trigger.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$7$1$1$AjcClosure7 extends AroundClosure {
	public VolumeBackupManagerImpl$7$1$1$AjcClosure7(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$7$1$1.fail_aroundBody6(((VolumeBackupManagerImpl$7$1$1) (args[0])), ((ErrorCode) (state[1])));
		return null;
	}
}
