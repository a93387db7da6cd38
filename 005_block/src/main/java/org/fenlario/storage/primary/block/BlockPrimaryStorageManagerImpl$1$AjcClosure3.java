/*
 * AspectJ around closure that runs success_aroundBody2 of the delete-LUN completion, taking that
 * completion from the run arguments.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$1$AjcClosure3 extends AroundClosure {

	public BlockPrimaryStorageManagerImpl$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$1) args[0]);
		return null;
	}

}
