package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;

/**
 * Around-advice closure whose run calls DatabaseBackupBase$7$1.success_aroundBody0 with args[0] as
 * the target and state[1] cast to a database backup inventory.
 */
public class DatabaseBackupBase$7$1$AjcClosure1 extends AroundClosure {

	public DatabaseBackupBase$7$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$7$1.success_aroundBody0((DatabaseBackupBase$7$1) args[0], (DatabaseBackupInventory) state[1]);
		return null;
	}
}
