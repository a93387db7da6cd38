/*
 * Outer success closure. It passes the completion from args[0] and the BlockScsiLunVO result from
 * state[1] on to the next aspect layer.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$2$1$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$2$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$2$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$2$1) args[0], (BlockScsiLunVO) state[1]);
		return null;
	}
}
