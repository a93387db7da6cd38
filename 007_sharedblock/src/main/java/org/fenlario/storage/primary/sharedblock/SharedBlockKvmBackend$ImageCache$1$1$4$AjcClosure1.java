/*
 * Closure for the lambda that calls one extension. run() unpacks five state slots: the enclosing
 * flow, the image cache inventory, the AfterCreateImageCacheExtensionPoint, the loop's
 * WhileCompletion and the join point. It passes them in that order to lambda$0_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$ImageCache$1$1$4$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Every value comes from state, and args is not read.
        SharedBlockKvmBackend$ImageCache$1$1$4.lambda$0_aroundBody0((SharedBlockKvmBackend$ImageCache$1$1$4) state[0], (ImageCacheInventory) state[1], (AfterCreateImageCacheExtensionPoint) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
