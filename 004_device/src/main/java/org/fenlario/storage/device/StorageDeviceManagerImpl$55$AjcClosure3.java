/*
 * AspectJ closure that, when run, calls run_aroundBody2 with the task from args[0] and the sync
 * chain held at index 1 of its stored state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$55$AjcClosure3 extends AroundClosure {

	public StorageDeviceManagerImpl$55$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$55.run_aroundBody2((StorageDeviceManagerImpl$55) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
