/*
 * Around-advice closure for the VM-creation reply callback. run takes the callback from args[0]
 * and the bus reply from state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VolumeBackupManagerImpl$7$2$1$AjcClosure1 extends AroundClosure {
	public VolumeBackupManagerImpl$7$2$1$AjcClosure1(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$7$2$1.run_aroundBody0(((VolumeBackupManagerImpl$7$2$1) (args[0])), ((MessageReply) (state[1])));
		return null;
	}
}
