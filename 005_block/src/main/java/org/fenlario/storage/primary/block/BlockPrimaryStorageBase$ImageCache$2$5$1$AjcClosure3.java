/*
 * A closure that runs success_aroundBody2 of BlockPrimaryStorageBase$ImageCache$2$5$1, passing
 * only the instance from args[0]. No result value is carried.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure3
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageBase$ImageCache$2$5$1.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$5$1) args[0]);
        return null;
    }
}
