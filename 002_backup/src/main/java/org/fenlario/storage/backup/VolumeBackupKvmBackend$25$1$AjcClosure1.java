/*
 * Lets the async-backup around advice continue into runBody: run takes the callback from args[0]
 * and the reply from captured state index 1, then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupKvmBackend$25$1$AjcClosure1 extends AroundClosure { 
 	public VolumeBackupKvmBackend$25$1$AjcClosure1(Object[] args) { super(args); } 
 	public Object run(Object[] args) { Object[] state = super.state; VolumeBackupKvmBackend$25$1.runBody((VolumeBackupKvmBackend$25$1)args[0], (MessageReply)state[1]); return null; } 
}
