/*
 * Around-advice closure for CdpBackupStorageManagerImpl$51.handle: run takes the handler from its
 * run arguments, and the ErrorCode and Map from indexes 1 and 2 of its construction array.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class CdpBackupStorageManagerImpl$51$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$51$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$51.handle_aroundBody0((CdpBackupStorageManagerImpl$51)args[0], (ErrorCode)state[1], (Map)state[2]);
		return null;
	}
}
