/*
 * Around-advice closure that, when AsyncSafeAspect proceeds, calls lambda$0_aroundBody0 with
 * values from its state array: the flow step at state[0], the inventory at state[1], the extension
 * at state[2], the per-item WhileCompletion at state[3] and the JoinPoint at state[4]. This order
 * must match how invokeExtension fills closureArgs.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class BlockPrimaryStorageBase$ImageCache$2$15$AjcClosure1 extends AroundClosure {
    public BlockPrimaryStorageBase$ImageCache$2$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        BlockPrimaryStorageBase$ImageCache$2$15.lambda$0_aroundBody0((BlockPrimaryStorageBase$ImageCache$2$15) state[0], (ImageCacheInventory) state[1], (AfterCreateImageCacheExtensionPoint) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
