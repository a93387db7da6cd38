/*
 * AspectJ around closure whose run calls MiniStorageKvmBackend$17.success_aroundBody0 on the
 * completion in args[0] and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$17$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$17.success_aroundBody0((MiniStorageKvmBackend$17) args[0]);
        return null;
    }
}
