/*
 * Lets the async backup advice resume a success: run passes the completion to success_aroundBody2,
 * which adds the single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$12$1$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$12$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$12$1.success_aroundBody2((BlockPrimaryStorageManagerImpl$12$1)args[0]);
		return null;
	}
}
