/*
 * Closure whose run calls $9.success_aroundBody0, passing the callback from run's args[0] and the
 * AgentRsp cast from captured state[1]; it always returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$9$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageKvmCommandDispatcher$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageKvmCommandDispatcher$9.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$9) args[0], (BlockPrimaryStorageKvmCommandDispatcher.AgentRsp) this.state[1]);
        return null;
    }
}
