/*
 * Innermost failure closure. Its run hands the ErrorCode held in state[1] to fail_aroundBody4,
 * which fails the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$3$1$AjcClosure5 extends AroundClosure {

	public BlockPrimaryStorageFactory$3$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$3$1.fail_aroundBody4((BlockPrimaryStorageFactory$3$1)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
		return null;
	}
}
