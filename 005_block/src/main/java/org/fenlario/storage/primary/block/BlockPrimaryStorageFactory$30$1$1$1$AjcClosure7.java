/*
 * Failure closure whose run casts args[0] to the callback and forwards the ErrorCode from state[1]
 * to fail_aroundBody6.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$1$1$1$AjcClosure7 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$1$1$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$30$1$1$1.fail_aroundBody6((BlockPrimaryStorageFactory$30$1$1$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
