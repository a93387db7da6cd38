package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for the innermost success step of $22. It passes the completion from argument 0
 * and the initiator name from state slot 1 to success_aroundBody0.
 */
public class BlockPrimaryStorageManagerImpl$22$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$22$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$22.success_aroundBody0((BlockPrimaryStorageManagerImpl$22) args[0], (String) state[1]);
        return null;
    }
}
