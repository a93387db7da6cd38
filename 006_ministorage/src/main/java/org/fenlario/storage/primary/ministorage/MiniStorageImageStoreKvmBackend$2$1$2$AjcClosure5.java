/*
 * Lets an around advice invoke MiniStorageImageStoreKvmBackend$2$1$2.fail_aroundBody4, which
 * schedules cleanup and resumes rollback, taking the completion from run's arguments and the
 * ErrorCode from stored state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure5 extends AroundClosure { 

    public MiniStorageImageStoreKvmBackend$2$1$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$1$2.fail_aroundBody4((MiniStorageImageStoreKvmBackend$2$1$2) args[0],
                (ErrorCode) state[1]);
        return null;
    }
}
