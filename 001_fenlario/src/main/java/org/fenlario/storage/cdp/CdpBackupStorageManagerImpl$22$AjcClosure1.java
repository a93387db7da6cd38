/*
 * An around-advice closure: when it proceeds, it calls run_aroundBody0 with the callback from
 * args[0] and the reply from index 1 of its stored state, then returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$22$AjcClosure1 extends AroundClosure {

	public CdpBackupStorageManagerImpl$22$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$22.run_aroundBody0((CdpBackupStorageManagerImpl$22) args[0], (MessageReply) state[1]);
		return null;
	}
}
