/*
 * AspectJ around closure that runs success_aroundBody2, the layer that wraps the rollback success
 * body in single-call advice.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$10$2$AjcClosure3 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$10$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$10$2.success_aroundBody2((BlockPrimaryStorageManagerImpl$10$2) args[0]);
		return null;
	}

}
