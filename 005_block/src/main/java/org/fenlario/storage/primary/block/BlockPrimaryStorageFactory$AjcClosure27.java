/*
 * An around closure: the constructor keeps the captured call values as its state, and run replays
 * them into lambda$0_aroundBody26 when the advice proceeds.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmInstanceInventory;

public class BlockPrimaryStorageFactory$AjcClosure27 extends AroundClosure {
    public BlockPrimaryStorageFactory$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot order must match the array built for this closure, or a cast fails with
        // ClassCastException; the body is void, so run returns null.
        BlockPrimaryStorageFactory.lambda$0_aroundBody26((BlockPrimaryStorageFactory) state[0], (VmInstanceInventory) state[1], (String) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
