/*
 * Around closure for the failure path of the delete completion: proceeding runs fail_aroundBody4,
 * the GC-scheduling body, with the completion from the arguments and the error code at index 1 of
 * the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure5 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$3$1.fail_aroundBody4((MiniStorageImageStoreKvmBackend$2$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
