/*
 * AspectJ around closure that runs success_aroundBody0 of the rollback completion, which continues
 * the flow rollback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$10$2$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$10$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$10$2.success_aroundBody0((BlockPrimaryStorageManagerImpl$10$2) args[0]);
		return null;
	}

}
