/*
 * Calls MiniStorageBase$4$1$1.success_aroundBody2 with the object in args[0]; no other value is
 * passed.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageBase$4$1$1$AjcClosure3 extends AroundClosure {
    public MiniStorageBase$4$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Only args[0] is read, since there is no value to pass.
        MiniStorageBase$4$1$1
                .success_aroundBody2((MiniStorageBase$4$1$1) args[0]);
        return null;
    }
}
