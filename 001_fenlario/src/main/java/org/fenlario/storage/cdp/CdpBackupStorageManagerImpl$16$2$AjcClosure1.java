/*
 * Closure for the async-backup advice around the second callback's reply handler. Its run takes
 * the callback from args[0] and the MessageReply from state[1], then calls its run_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$16$2$AjcClosure1 extends AroundClosure { 
	public CdpBackupStorageManagerImpl$16$2$AjcClosure1(Object[] args) {
		super(args);
	}
	public Object run(Object[] args) {
		Object[] state = this.state;
		 	org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$16$2.run_aroundBody0((CdpBackupStorageManagerImpl$16$2)(args[0]),(org.fenlario.header.message.MessageReply)state[1]);
		return null;
	}
}
