/*
 * AspectJ around closure whose run calls MiniStorageKvmBackend$14.done_aroundBody2, the
 * CompletionSingleCallAspect layer, on the completion in args[0] and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$14$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$14$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$14.done_aroundBody2((MiniStorageKvmBackend$14) args[0]);
        return null;
    }
}
