/*
 * Lets the single-call advice proceed into success_aroundBody0, which advances the flow; only the
 * completion, taken from the run arguments, is needed.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageManagerImpl$4$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageManagerImpl$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageManagerImpl$4$1.success_aroundBody0((BlockPrimaryStorageManagerImpl$4$1) args[0]);
        return null;
    }
}
