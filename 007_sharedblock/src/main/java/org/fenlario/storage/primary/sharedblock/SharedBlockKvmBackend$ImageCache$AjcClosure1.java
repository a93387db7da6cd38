/*
 * Around closure for the download body. It reads the ImageCache from state slot 0, the completion
 * from slot 1 and the join point from slot 2, passes them to download_aroundBody0, and returns
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class SharedBlockKvmBackend$ImageCache$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.ImageCache.download_aroundBody0((SharedBlockKvmBackend.ImageCache)state[0], (ReturnValueCompletion)state[1], (JoinPoint)state[2]);
        return null;
    }
}
