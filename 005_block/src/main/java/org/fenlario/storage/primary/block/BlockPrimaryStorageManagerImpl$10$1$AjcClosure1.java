/*
 * AspectJ around closure that runs the innermost success body of the add-host completion, taking
 * the returned host reference from index 1 of its constructor array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$10$1$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$10$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$10$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$10$1) args[0], (BlockPrimaryStorageHostRefVO) state[1]);
		return null;
	}

}
