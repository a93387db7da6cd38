/*
 * AspectJ around closure that, when the advice proceeds, runs the delete completion's success body
 * (success_aroundBody0) with the completion taken from the first argument.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure1 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$3$1.success_aroundBody0((MiniStorageImageStoreKvmBackend$2$3$1) args[0]);
        return null;
    }
}
