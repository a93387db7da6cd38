/*
 * AspectJ closure that, when run, calls run_aroundBody0 with the task from args[0] and the sync
 * chain held at index 1 of its stored state.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class StorageDeviceManagerImpl$55$AjcClosure1 extends AroundClosure {

	public StorageDeviceManagerImpl$55$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceManagerImpl$55.run_aroundBody0((StorageDeviceManagerImpl$55) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
