/*
 * AspectJ closure that, when run, calls done_aroundBody2 with the completion taken from args[0].
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$57$2$1$AjcClosure3 extends AroundClosure {

	public StorageDeviceManagerImpl$57$2$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$57$2$1.done_aroundBody2((StorageDeviceManagerImpl$57$2$1) args[0]);
		return null;
	}
}
