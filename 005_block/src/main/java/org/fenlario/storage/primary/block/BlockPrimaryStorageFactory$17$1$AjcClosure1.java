/*
 * Innermost closure on the success path: it carries only the receiver, and run calls
 * success_aroundBody0, which fires the next flow step.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageFactory$17$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageFactory$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageFactory$17$1 self = (BlockPrimaryStorageFactory$17$1)args[0];
        BlockPrimaryStorageFactory$17$1.success_aroundBody0(self);
        return null;
    }
}
