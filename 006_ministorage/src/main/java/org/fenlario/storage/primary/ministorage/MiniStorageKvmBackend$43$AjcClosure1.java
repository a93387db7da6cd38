/*
 * Around-advice closure whose run calls $43.success_aroundBody0, the body that replies to the
 * disconnect message, with the completion from args[0].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$43$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$43$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$43.success_aroundBody0((MiniStorageKvmBackend$43) args[0]);
        return null;
    }
}
