/*
 * AspectJ around closure whose run calls MiniStorageKvmBackend$14.done_aroundBody0 on the
 * completion in args[0] and returns null because done is void.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$14$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$14.done_aroundBody0((MiniStorageKvmBackend$14) args[0]);
        return null;
    }
}
