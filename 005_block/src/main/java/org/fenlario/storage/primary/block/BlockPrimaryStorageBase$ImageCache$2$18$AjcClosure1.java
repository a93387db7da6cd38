/*
 * A closure that runs the real success body, success_aroundBody0 of
 * BlockPrimaryStorageBase$ImageCache$2$18, with the completion from args[0] and the Boolean result
 * from the closure's stored state at index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure1
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$18) args[0], (Boolean) state[1]);
        return null;
    }
}
