/*
 * AroundClosure whose run calls $30$2$1.success_aroundBody0 with only the callback from args[0],
 * because that success takes no value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$2$1$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$2$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageFactory$30$2$1.success_aroundBody0((BlockPrimaryStorageFactory$30$2$1) args[0]);
		return null;
	}
}
