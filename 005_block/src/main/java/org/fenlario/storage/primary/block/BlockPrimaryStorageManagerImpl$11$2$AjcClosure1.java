/*
 * Lets the single-call advice resume a success: run passes the completion from its argument array
 * to success_aroundBody0, which continues the rollback.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$11$2$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$11$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$11$2.success_aroundBody0((BlockPrimaryStorageManagerImpl$11$2)args[0]);
		return null;
	}
}
