/*
 * Around-advice closure for the $4 callback: run takes the callback from args[0] and the reply
 * from the captured state[1], calls run_aroundBody0, and returns null because that body is void.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageDeviceKvmBackend$4$AjcClosure1 extends AroundClosure {

	public StorageDeviceKvmBackend$4$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		StorageDeviceKvmBackend$4.run_aroundBody0((StorageDeviceKvmBackend$4) args[0], (MessageReply) state[1]);
		return null;
	}
}
