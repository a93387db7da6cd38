/*
 * Outer closure of the snapshot-shrink failure path: run forwards the callback and the captured
 * ErrorCode to fail_aroundBody6, which adds the single-call advice around the actual failure
 * handling.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$41$AjcClosure7 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$41$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$41.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$41) args[0], (ErrorCode) state[1]);
		return null;
	}
}
