/*
 * Around-advice closure that, when its aspect proceeds, runs success_aroundBody0 on the completion
 * taken from the array passed to run, which ends the current While iteration.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;

public class BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$15$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$15$1.success_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$15$1) args[0]);
        return null;
    }
}
