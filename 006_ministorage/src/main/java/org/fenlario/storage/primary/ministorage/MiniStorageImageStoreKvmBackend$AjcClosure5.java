/*
 * run() unpacks the saved state array as backend, select-backup-storage message and join point, in
 * that order, and hands them to the static handle body. It always returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;

public class MiniStorageImageStoreKvmBackend$AjcClosure5 extends AroundClosure {
	public MiniStorageImageStoreKvmBackend$AjcClosure5(Object[] os) {
		super(os);
	}

	public Object run(Object[] os) {
		Object[] state = super.state;
		MiniStorageImageStoreKvmBackend.handle_aroundBody4((MiniStorageImageStoreKvmBackend)state[0], (SelectBackupStorageMsg)state[1], (JoinPoint)state[2]);
		return null;
	}
}
