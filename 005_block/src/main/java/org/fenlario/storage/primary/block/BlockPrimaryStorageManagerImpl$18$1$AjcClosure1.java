/*
 * Innermost success closure for the delete-host completion: proceeding runs its success body with
 * the completion taken from args[0].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$18$1$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$18$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$18$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$18$1) args[0]);
		return null;
	}
}
