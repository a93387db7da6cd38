/*
 * Closure given to CompletionSingleCallAspect: run calls $8.success_aroundBody0 with the callback
 * from args[0] and the GetInitiatorNameRsp cast from captured state[1], returning null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageKvmCommandDispatcher$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageKvmCommandDispatcher$8.success_aroundBody0((BlockPrimaryStorageKvmCommandDispatcher$8) args[0], (BlockPrimaryStorageKvmCommandDispatcher.GetInitiatorNameRsp) this.state[1]);
        return null;
    }
}
