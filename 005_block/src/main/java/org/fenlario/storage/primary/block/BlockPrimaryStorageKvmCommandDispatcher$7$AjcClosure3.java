/*
 * Closure given to AsyncBackupAspect: run calls $7.success_aroundBody2, which adds the single-call
 * layer, taking the callback from args[0] and the AgentRsp from state[1].
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure3 extends AroundClosure {
    public BlockPrimaryStorageKvmCommandDispatcher$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageKvmCommandDispatcher$7.success_aroundBody2((BlockPrimaryStorageKvmCommandDispatcher$7) args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) this.state[1]);
        return null;
    }
}
