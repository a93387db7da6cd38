/*
 * AspectJ closure that, when run, calls success_aroundBody0 with the completion from args[0] and
 * the scanned server inventory stored at index 1 of its state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;

public class StorageDeviceManagerImpl$56$AjcClosure1 extends AroundClosure {

	public StorageDeviceManagerImpl$56$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$56.success_aroundBody0((StorageDeviceManagerImpl$56) args[0], (IscsiServerInventory) state[1]);
		return null;
	}
}
