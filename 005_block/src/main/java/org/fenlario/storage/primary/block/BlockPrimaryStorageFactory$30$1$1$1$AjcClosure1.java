/*
 * Around-advice closure for a success callback that carries no value. Its run casts args[0] back
 * to the callback and calls success_aroundBody0 with nothing else.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$30$1$1$1$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$30$1$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$30$1$1$1.success_aroundBody0((BlockPrimaryStorageFactory$30$1$1$1)args[0]);
		return null;
	}
}
