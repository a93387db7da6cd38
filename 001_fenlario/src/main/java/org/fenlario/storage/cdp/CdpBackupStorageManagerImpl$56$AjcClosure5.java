/*
 * Closure that passes args[0] as the completion and state[1] as the ErrorCode to fail_aroundBody4,
 * which sets the error and then publishes the event.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CdpBackupStorageManagerImpl$56$AjcClosure5 extends AroundClosure {
	public CdpBackupStorageManagerImpl$56$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		CdpBackupStorageManagerImpl$56.fail_aroundBody4(((CdpBackupStorageManagerImpl$56) args[0]), ((ErrorCode) state[1]));
		return null;
	}
}
