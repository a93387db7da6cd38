/*
 * An around closure that calls success_aroundBody0 on the instance it takes from run's args[0].
 * The saved state array is read but none of its entries are used.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$2.success_aroundBody0((MiniStorageKvmBackend$ImageCache$1$1$3$2)args[0]);
        return null;
    }
}
