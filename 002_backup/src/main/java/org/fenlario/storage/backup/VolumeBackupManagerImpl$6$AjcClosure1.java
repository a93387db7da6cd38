/*
 * Around-advice closure for the flow error handler. run takes the handler from args[0] and the
 * error code and data map from state[1] and state[2], calls handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupManagerImpl$6$AjcClosure1 extends AroundClosure {
	public VolumeBackupManagerImpl$6$AjcClosure1(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$6.handle_aroundBody0(((VolumeBackupManagerImpl$6) (args[0])), ((ErrorCode) (state[1])), ((Map) (state[2])));
		return null;
	}
}
