/*
 * AroundClosure whose run calls $30$2$1.fail_aroundBody4 with the callback in args[0] and the
 * ErrorCode kept in state slot 1, returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$30$2$1$AjcClosure5 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$2$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$2$1.fail_aroundBody4((BlockPrimaryStorageFactory$30$2$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
