package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure3
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure3(Object[] objectArray) {
        super(objectArray);
    }

    /**
     * Runs the single-call guard, so AsyncBackup advice wraps it and the real body runs innermost.
     */
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$18) objectArray[0], (Boolean) objectArray2[1]);
        return null;
    }
}
