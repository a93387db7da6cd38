/*
 * AroundClosure whose run calls $30$2$1.success_aroundBody2 with the callback in args[0],
 * returning null because success is void.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$2$1$AjcClosure3 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$2$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$2$1.success_aroundBody2((BlockPrimaryStorageFactory$30$2$1) args[0]);
		return null;
	}
}
