/*
 * Around-advice closure for the loop's done callback. Its run casts args[0] back to that callback
 * and passes the ErrorCodeList from state[1] to done_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$29$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$29$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$29.done_aroundBody0((BlockPrimaryStorageFactory$29)args[0], (org.fenlario.header.errorcode.ErrorCodeList)state[1]);
		return null;
	}
}
