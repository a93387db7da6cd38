/*
 * Around closure given to AsyncBackupAspect by fail: run casts args[0] to the $61$1 instance,
 * reads the ErrorCode from state slot 1 and calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure7 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$61$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$61$1.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$61$1)args[0], (ErrorCode)state[1]);
		return null;
	}
}
