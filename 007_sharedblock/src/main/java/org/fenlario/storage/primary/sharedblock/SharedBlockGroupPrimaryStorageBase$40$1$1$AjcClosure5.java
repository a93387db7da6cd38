/*
 * Closure for the failure path of the per-cluster connect callback: run passes the callback from
 * its argument array and the captured ErrorCode to fail_aroundBody4, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure5 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$40$1$1.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$40$1$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
