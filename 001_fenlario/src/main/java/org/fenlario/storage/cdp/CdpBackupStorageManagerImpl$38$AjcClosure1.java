/*
 * Bridges an around advice back to run_aroundBody0 of CdpBackupStorageManagerImpl$38. It takes the
 * callback from the run arguments and the reply from slot 1 of the constructor array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$38$AjcClosure1 extends AroundClosure {
	public CdpBackupStorageManagerImpl$38$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CdpBackupStorageManagerImpl$38.run_aroundBody0((CdpBackupStorageManagerImpl$38)args[0], (MessageReply)state[1]);
		return null;
	}
}
