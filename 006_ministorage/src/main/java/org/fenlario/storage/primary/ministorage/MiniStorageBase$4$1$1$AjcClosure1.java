/*
 * Calls MiniStorageBase$4$1$1.success_aroundBody0 with the object in args[0]; no other value is
 * passed.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$4$1$1$AjcClosure1 extends AroundClosure {
    public MiniStorageBase$4$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // success takes no value, so the closure copies no state.
        MiniStorageBase$4$1$1
                .success_aroundBody0((MiniStorageBase$4$1$1) args[0]);
        return null;
    }
}
