/*
 * Around-advice closure whose run calls success_aroundBody0 with the completion taken from
 * args[0], which publishes the event and advances the chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$5$1$AjcClosure1 extends AroundClosure {

	public DatabaseBackupBase$5$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$5$1.success_aroundBody0((DatabaseBackupBase$5$1) args[0]);
		return null;
	}
}
