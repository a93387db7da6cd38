package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$13$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$13$AjcClosure5(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        // Innermost fail step: passes the error from state slot 1 to fail_aroundBody4.
        MiniStorageKvmBackend$13.fail_aroundBody4((MiniStorageKvmBackend$13)os[0], (ErrorCode)state[1]);
        return null;
    }
}
