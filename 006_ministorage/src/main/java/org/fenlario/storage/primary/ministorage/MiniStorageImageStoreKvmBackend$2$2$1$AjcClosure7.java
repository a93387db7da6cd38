/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$2$1.fail_aroundBody6 with the
 * completion from run's arguments and the ErrorCode from stored state; run returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure7 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$2$1.fail_aroundBody6((MiniStorageImageStoreKvmBackend$2$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
