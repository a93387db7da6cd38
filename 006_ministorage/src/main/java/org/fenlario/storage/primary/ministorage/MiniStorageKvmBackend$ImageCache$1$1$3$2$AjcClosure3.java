/*
 * An around closure that calls success_aroundBody2 on the instance it takes from run's args[0].
 * None of the saved state entries are used, and it returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$2.success_aroundBody2((MiniStorageKvmBackend$ImageCache$1$1$3$2)args[0]);
        return null;
    }
}
