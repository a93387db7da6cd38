/*
 * AroundClosure for the async-backup advice; run calls done_aroundBody2, which adds the
 * single-call layer, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$47$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$47$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$47$1.done_aroundBody2((MiniStorageKvmBackend$47$1) args[0]);
        return null;
    }
}
