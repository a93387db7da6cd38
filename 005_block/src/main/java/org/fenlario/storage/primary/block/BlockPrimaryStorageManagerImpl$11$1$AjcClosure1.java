/*
 * AspectJ around closure that runs success_aroundBody0 of the LUN completion, taking the LUN
 * record from index 1 of its constructor array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$11$1$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$11$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$11$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$11$1) args[0], (BlockScsiLunVO) state[1]);
		return null;
	}

}
