/*
 * AroundClosure handed to CompletionSingleCallAspect by success_aroundBody2; run calls
 * success_aroundBody0 with the callback from args[0] and the LUN from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$1$1$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$1$1.success_aroundBody0((BlockPrimaryStorageFactory$30$1$1) args[0],
				(BlockScsiLunVO) state[1]);
		return null;
	}
}
