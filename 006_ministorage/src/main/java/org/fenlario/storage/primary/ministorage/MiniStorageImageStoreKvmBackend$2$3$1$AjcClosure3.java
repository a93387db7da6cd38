/*
 * AspectJ around closure used by the delete completion's success method; proceeding runs
 * success_aroundBody2, which adds the CompletionSingleCallAspect layer before the success body.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure3 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$3$1.success_aroundBody2((MiniStorageImageStoreKvmBackend$2$3$1) args[0]);
        return null;
    }
}
