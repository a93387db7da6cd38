/*
 * Around closure ending the fail chain: run casts args[0] to the $6 instance, reads the ErrorCode
 * from state slot 1 and calls fail_aroundBody4, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$6$AjcClosure5 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$6$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$6.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$6)args[0], (ErrorCode)state[1]);
		return null;
	}
}
