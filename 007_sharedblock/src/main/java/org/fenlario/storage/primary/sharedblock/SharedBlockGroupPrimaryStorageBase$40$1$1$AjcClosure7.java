/*
 * Outer closure of the same failure path: run hands the callback from its argument array and the
 * captured ErrorCode to fail_aroundBody6, which wraps the call in a second advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure7 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$40$1$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$40$1$1.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$40$1$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
