/*
 * AroundClosure whose run() calls CbtBackupManagerImpl$29.runBody with the callback in args[0] and
 * the MessageReply at state index 1.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public 	 class CbtBackupManagerImpl$29$AjcClosure1 extends AroundClosure {
	public CbtBackupManagerImpl$29$AjcClosure1 (Object[] args) {
		super(args);
	}
	public  java.lang.Object run (java.lang.Object[] args) {
		Object[] state = this.state;
		CbtBackupManagerImpl$29.runBody(((CbtBackupManagerImpl$29)args[0]), ((MessageReply)state[1]));
		return null;
	}
}
