/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$1$2.success_aroundBody2, using
 * the completion from run's arguments; that step hands AjcClosure1 to the single-call aspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure3 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$1$2.success_aroundBody2((MiniStorageImageStoreKvmBackend$2$1$2) args[0]);
        return null;
    }
}
