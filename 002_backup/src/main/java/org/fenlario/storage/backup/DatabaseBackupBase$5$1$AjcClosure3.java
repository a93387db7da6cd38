/*
 * Closure passed to the async backup around advice by success; its run calls success_aroundBody2,
 * which adds the single-call guard.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class DatabaseBackupBase$5$1$AjcClosure3 extends AroundClosure {

	public DatabaseBackupBase$5$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$5$1.success_aroundBody2((DatabaseBackupBase$5$1) args[0]);
		return null;
	}
}
