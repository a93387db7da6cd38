/*
 * Lets the single-call advice resume a success: run passes the completion from its argument array
 * to success_aroundBody0, which marks the host ref Connected.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$12$1$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$12$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$12$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$12$1)args[0]);
		return null;
	}
}
