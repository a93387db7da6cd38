package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;

/**
 * Around-advice closure whose run calls success_aroundBody2 of DatabaseBackupBase$7$1, passing
 * args[0] and the database backup inventory stored at state[1]; it always returns null.
 */
public class DatabaseBackupBase$7$1$AjcClosure3 extends AroundClosure {

	public DatabaseBackupBase$7$1$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		DatabaseBackupBase$7$1.success_aroundBody2((DatabaseBackupBase$7$1) args[0], (DatabaseBackupInventory) state[1]);
		return null;
	}
}
