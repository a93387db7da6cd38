/*
 * Closure for AsyncBackupAspect on the $4 success path: run takes the instance from args[0] and
 * the response from state[1], then calls success_aroundBody2.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$4$AjcClosure3 extends AroundClosure {
	public BlockPrimaryStorageKvmCommandDispatcher$4$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		BlockPrimaryStorageKvmCommandDispatcher$4.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$4) args[0], ((BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) state[1]));
    	return null;
    }
}
