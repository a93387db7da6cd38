/*
 * Failure closure used by the AsyncBackupAspect advice. Its run calls fail_aroundBody6, which
 * wraps the failure in the CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$3$1$AjcClosure7 extends AroundClosure {

	public BlockPrimaryStorageFactory$3$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$3$1.fail_aroundBody6((BlockPrimaryStorageFactory$3$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
