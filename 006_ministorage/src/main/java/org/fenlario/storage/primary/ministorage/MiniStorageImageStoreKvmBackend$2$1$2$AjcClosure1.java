/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$1$2.success_aroundBody0, which
 * resumes the rollback, using the completion from run's arguments; run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure1 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$1$2.success_aroundBody0((MiniStorageImageStoreKvmBackend$2$1$2) args[0]);
        return null;
    }
}
