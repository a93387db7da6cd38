package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the innermost success step of $21. It calls success_aroundBody0 with the
 * completion from run argument 0, which sends the delete-host reply.
 */
public class BlockPrimaryStorageManagerImpl$21$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$21$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$21.success_aroundBody0((BlockPrimaryStorageManagerImpl$21) args[0]);
        return null;
    }
}
