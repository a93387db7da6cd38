/*
 * Around-advice closure for the flow done handler. Its run casts args[0] back to that handler and
 * passes the data map held in state[1] to handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$27$AjcClosure1 extends AroundClosure {

	public BlockPrimaryStorageFactory$27$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$27.handle_aroundBody0((BlockPrimaryStorageFactory$27)args[0], (java.util.Map)state[1]);
		return null;
	}
}
