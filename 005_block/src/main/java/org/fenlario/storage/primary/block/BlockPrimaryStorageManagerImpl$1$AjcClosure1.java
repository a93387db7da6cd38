/*
 * Closure handed to the around advice: run calls
 * BlockPrimaryStorageManagerImpl$1.success_aroundBody0 on the callback object held first in its
 * state, then returns null.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$1) state[0]);
        return null;
    }
}
