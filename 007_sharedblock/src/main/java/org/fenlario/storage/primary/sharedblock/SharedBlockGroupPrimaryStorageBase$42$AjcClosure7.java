/*
 * Outer closure for the $42 failure path: run passes the callback from its argument array and the
 * ErrorCode held in captured state to fail_aroundBody6, then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$42$AjcClosure7 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$42$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$42.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$42) args[0], (ErrorCode) state[1]);
		return null;
	}
}
