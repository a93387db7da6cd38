/*
 * A closure that runs success_aroundBody0 of BlockPrimaryStorageBase$ImageCache$2$5$1, passing
 * only the instance from args[0]. The success call carries no result value.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure1
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        BlockPrimaryStorageBase$ImageCache$2$5$1.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$5$1) args[0]);
        return null;
    }
}
