package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$13$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$13$AjcClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        // Continues from the AsyncBackupAspect advice into fail_aroundBody6, so the single-call check
        // runs first.
        MiniStorageKvmBackend$13.fail_aroundBody6((MiniStorageKvmBackend$13)os[0], (ErrorCode)state[1]);
        return null;
    }
}
