/*
 * Inner closure of the snapshot-shrink failure path: run calls fail_aroundBody4 with the callback
 * from its argument array and the captured ErrorCode, which marks the reply and sends it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$41$AjcClosure5 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$41$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$41.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$41) args[0], (ErrorCode) state[1]);
		return null;
	}
}
