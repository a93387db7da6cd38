/*
 * Around closure that calls success_aroundBody0 with the callback from the run arguments and the
 * PingAgentNoFailureRsp held in slot 1 of its stored state.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$35$AjcClosure1 extends AroundClosure {
	public BlockPrimaryStorageFactory$35$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		BlockPrimaryStorageFactory$35.success_aroundBody0((BlockPrimaryStorageFactory$35)args[0], (BlockPrimaryStorageKvmCommandDispatcher.PingAgentNoFailureRsp)state[1]);
		return null;
	}
}
