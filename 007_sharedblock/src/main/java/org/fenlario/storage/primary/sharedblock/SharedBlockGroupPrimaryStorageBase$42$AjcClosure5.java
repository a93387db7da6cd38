/*
 * Inner closure for the $42 failure path: run calls fail_aroundBody4 with the callback taken from
 * its argument array and the ErrorCode captured in state at construction.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$42$AjcClosure5 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$42$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$42.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$42) args[0], (ErrorCode) state[1]);
		return null;
	}
}
