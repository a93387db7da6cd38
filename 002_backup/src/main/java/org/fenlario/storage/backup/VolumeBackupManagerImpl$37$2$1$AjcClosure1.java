package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Closure that lets the around advice call runBody with the stored reply.
 */
public class VolumeBackupManagerImpl$37$2$1$AjcClosure1 extends AroundClosure { 
	public VolumeBackupManagerImpl$37$2$1$AjcClosure1(Object[] state) { 
		super(state); 
	}

	public Object run(Object[] args) {
		Object[] state = this.state; 
		VolumeBackupManagerImpl$37$2$1.runBody((VolumeBackupManagerImpl$37$2$1)args[0], (MessageReply)state[1]); 
		return null;
	}
}
