/*
 * Innermost success closure for this completion. Proceeding runs its success body, with the
 * completion from args[0] and a BlockScsiLunVO result from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$2$1$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$2$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$2$1) args[0], (BlockScsiLunVO) state[1]);
		return null;
	}
}
