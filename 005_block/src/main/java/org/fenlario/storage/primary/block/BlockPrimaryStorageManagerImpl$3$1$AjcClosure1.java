package org.fenlario.storage.primary.block;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the innermost success step of $3$1. It calls success_aroundBody0 with the
 * completion from run argument 0 and the List result held in captured state slot 1.
 */
public class BlockPrimaryStorageManagerImpl$3$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$3$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$3$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$3$1) args[0], (List) state[1]);
        return null;
    }
}
