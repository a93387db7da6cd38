/*
 * Outer closure on the failure path, run by the async-backup aspect. It passes the completion from
 * args[0] and the error code from state[1] on to the single-call aspect.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageManagerImpl$17$1$AjcClosure7 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$17$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$17$1.fail_aroundBody6((BlockPrimaryStorageManagerImpl$17$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
