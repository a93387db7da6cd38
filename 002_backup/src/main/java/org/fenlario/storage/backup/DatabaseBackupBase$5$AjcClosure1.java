/*
 * Closure given to the log-safe around advice; its run calls run_aroundBody0 with args[0] as the
 * task and the sync chain held at state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$5$AjcClosure1 extends AroundClosure {

	public DatabaseBackupBase$5$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$5.run_aroundBody0((DatabaseBackupBase$5) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
