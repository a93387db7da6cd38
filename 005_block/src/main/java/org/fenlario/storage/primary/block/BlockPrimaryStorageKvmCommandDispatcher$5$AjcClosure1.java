/*
 * Closure for the last success step of $5: run casts args[0] to the instance and state[1] to the
 * response, calls success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$5$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageKvmCommandDispatcher$5$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageKvmCommandDispatcher$5.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$5) args[0], ((BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]));
    	return null;
    }
}
