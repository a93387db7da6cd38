/*
 * Around-closure that an AspectJ around advice runs through proceed. It executes
 * success_aroundBody0, which moves the flow trigger on, using the completion taken from the passed
 * array.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$10$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$10$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$10$1.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$10$1) args[0]);
        return null;
    }
}
