/*
 * Adapts around-advice to MiniStorageKvmBackend$6.done_aroundBody0, which turns the collected host
 * errors into success or failure; the callback comes from args[0].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$6$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$6.done_aroundBody0((MiniStorageKvmBackend$6) args[0]);
        return null;
    }
}
