/*
 * Closure for the first success stage of $6: run takes the instance from args[0] and the response
 * from state[1], then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$6$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageKvmCommandDispatcher$6$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageKvmCommandDispatcher$6.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$6) args[0], ((BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]));
    	return null;
    }
}
