package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class BlockPrimaryStorageFactory$30$1$AjcClosure7 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$1.fail_aroundBody6((BlockPrimaryStorageFactory$30$1) args[0],
				(ErrorCode) state[1]);
		return null;
	}
}
