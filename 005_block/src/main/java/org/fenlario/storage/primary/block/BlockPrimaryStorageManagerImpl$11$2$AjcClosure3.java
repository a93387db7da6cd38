/*
 * Lets the async backup advice resume a success: run passes the completion to success_aroundBody2,
 * which wraps the call in the single-call guard.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$11$2$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$11$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageManagerImpl$11$2.success_aroundBody2((BlockPrimaryStorageManagerImpl$11$2)args[0]);
		return null;
	}
}
