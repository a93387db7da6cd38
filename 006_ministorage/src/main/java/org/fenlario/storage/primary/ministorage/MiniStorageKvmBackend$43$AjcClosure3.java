/*
 * Closure for the outer success layer: run calls success_aroundBody2, which adds
 * CompletionSingleCallAspect advice around the reply.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$43$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$43$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$43.success_aroundBody2((MiniStorageKvmBackend$43) args[0]);
        return null;
    }
}
