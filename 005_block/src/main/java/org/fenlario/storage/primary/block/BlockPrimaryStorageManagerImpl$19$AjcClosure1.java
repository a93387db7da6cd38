/*
 * Around closure that runs the done handler's body, with the handler from args[0] and the flow
 * data map from state[1].
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$19$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageManagerImpl$19$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageManagerImpl$19.handle_aroundBody0((BlockPrimaryStorageManagerImpl$19) args[0], (Map) state[1]);
		// Returns null because handle is void.
		return null;
	}
}
