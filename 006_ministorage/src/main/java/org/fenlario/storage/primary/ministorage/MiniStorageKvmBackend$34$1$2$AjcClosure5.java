/*
 * When proceeded, this around closure runs fail_aroundBody4, taking the callback from run's
 * arguments and the error code from index 1 of the constructor array.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$34$1$2$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$34$1$2$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$1$2.fail_aroundBody4((MiniStorageKvmBackend$34$1$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
