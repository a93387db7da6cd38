/*
 * AspectJ closure whose run() calls the plain success body of the
 * BlockPrimaryStorageBase$ImageCache$2$8$1 completion.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Innermost success layer. It moves the download flow on through success_aroundBody0.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        // args[0] must hold that completion or the cast throws ClassCastException; null is
        // returned because the success body gives no value.
        BlockPrimaryStorageBase$ImageCache$2$8$1.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$8$1) args[0]);
        return null;
    }
}
