/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$2$1.success_aroundBody0 with the
 * completion from run's arguments and a String from the stored state; run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure1 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$2$1.success_aroundBody0((MiniStorageImageStoreKvmBackend$2$2$1) args[0], (String) state[1]);
        return null;
    }
}
