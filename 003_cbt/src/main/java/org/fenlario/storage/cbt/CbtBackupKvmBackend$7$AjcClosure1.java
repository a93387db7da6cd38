/*
 * Around-advice closure for CbtBackupKvmBackend$7: run takes the instance from its arguments and
 * the MessageReply from captured slot 1, then calls run_aroundBody0.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CbtBackupKvmBackend$7$AjcClosure1 extends AroundClosure {

	public CbtBackupKvmBackend$7$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		org.fenlario.storage.cbt.CbtBackupKvmBackend$7.run_aroundBody0((org.fenlario.storage.cbt.CbtBackupKvmBackend$7)args[0], (MessageReply)state[1]);
		return null;
	}
}
