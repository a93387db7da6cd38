/*
 * Closure given to the async backup around advice by the task's run; its run calls run_aroundBody2
 * with args[0] as the task and state[1] as the chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class DatabaseBackupBase$5$AjcClosure3 extends AroundClosure {

	public DatabaseBackupBase$5$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$5.run_aroundBody2((DatabaseBackupBase$5) args[0], (SyncTaskChain) state[1]);
		return null;
	}
}
