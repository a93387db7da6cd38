/*
 * AroundClosure handed to CompletionSingleCallAspect by fail_aroundBody6; run passes the callback
 * in args[0] and the stored ErrorCode in state[1] to fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$30$1$1$AjcClosure5 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$1$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$1$1.fail_aroundBody4((BlockPrimaryStorageFactory$30$1$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
