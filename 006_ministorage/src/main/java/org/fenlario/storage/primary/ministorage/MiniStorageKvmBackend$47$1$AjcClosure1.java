/*
 * AroundClosure whose run casts its first argument to MiniStorageKvmBackend$47$1, calls
 * done_aroundBody0 (the error check), and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$47$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$47$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$47$1.done_aroundBody0((MiniStorageKvmBackend$47$1) args[0]);
        return null;
    }
}
