package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure1
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    /**
     * Runs the real success body. The target comes from the advice's arguments and the flag from
     * captured state.
     */
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$18) objectArray[0], (Boolean) objectArray2[1]);
        return null;
    }
}
