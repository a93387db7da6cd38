/*
 * A closure that runs success_aroundBody2 of BlockPrimaryStorageBase$ImageCache$2$18, the
 * single-call guard, taking the completion from args[0] and the Boolean result from stored state
 * index 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure3
        extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$18$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$18.success_aroundBody2((BlockPrimaryStorageBase$ImageCache$2$18) args[0], (Boolean) state[1]);
        return null;
    }
}
