/*
 * Holds seven captured values and, when the advice proceeds, passes them in slot order to
 * lambda$1_aroundBody28, returning null because that body is void.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.FutureCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class BlockPrimaryStorageFactory$AjcClosure29 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The run arguments are ignored; every value, including the JoinPoint in the last slot,
        // comes from the stored state.
        BlockPrimaryStorageFactory.lambda$1_aroundBody28((BlockPrimaryStorageFactory) state[0], (String) state[1], (VmInstanceInventory) state[2], (FutureCompletion) state[3], (String) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
