/*
 * Innermost failure closure for the delete-host completion. It runs the failure body with the
 * completion from args[0] and the error code from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$18$1$AjcClosure5 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$18$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$18$1.fail_aroundBody4((BlockPrimaryStorageManagerImpl$18$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
