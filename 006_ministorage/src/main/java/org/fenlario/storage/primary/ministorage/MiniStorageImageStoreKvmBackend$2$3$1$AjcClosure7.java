/*
 * Around closure used by the delete completion's fail method: proceeding runs fail_aroundBody6
 * with the completion argument and the error code from index 1 of the stored state, which adds the
 * single-call layer.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure7 extends AroundClosure {
    public MiniStorageImageStoreKvmBackend$2$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageImageStoreKvmBackend$2$3$1.fail_aroundBody6((MiniStorageImageStoreKvmBackend$2$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
