/*
 * AspectJ closure that, when run, calls fail_aroundBody4 with the completion from args[0] and the
 * error code stored at index 1 of its state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageDeviceManagerImpl$56$AjcClosure5 extends AroundClosure {

	public StorageDeviceManagerImpl$56$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$56.fail_aroundBody4((StorageDeviceManagerImpl$56) args[0], (ErrorCode) state[1]);
		return null;
	}
}
