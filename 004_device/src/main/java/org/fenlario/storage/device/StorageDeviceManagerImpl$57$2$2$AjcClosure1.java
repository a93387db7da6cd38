/*
 * AspectJ closure that, when run, calls done_aroundBody0 with the completion from args[0] and the
 * ErrorCodeList stored at index 1 of its state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class StorageDeviceManagerImpl$57$2$2$AjcClosure1 extends AroundClosure {

	public StorageDeviceManagerImpl$57$2$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$57$2$2.done_aroundBody0((StorageDeviceManagerImpl$57$2$2) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
