/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$1$1.fail_aroundBody4, which fails
 * the flow trigger, taking the completion from run's arguments and the ErrorCode from the stored
 * state; run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure5 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$1$1.fail_aroundBody4((MiniStorageImageStoreKvmBackend$2$1$1) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
