/*
 * Closure given to the async backup around advice by the callback's run; its run calls
 * run_aroundBody0 with args[0] as the callback and the reply at state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DatabaseBackupBase$6$AjcClosure1 extends AroundClosure {

	public DatabaseBackupBase$6$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$6.run_aroundBody0((DatabaseBackupBase$6) args[0], (MessageReply) state[1]);
		return null;
	}
}
