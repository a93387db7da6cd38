/*
 * AspectJ around closure for the middle fail layer of MiniStorageKvmBackend$15. It takes the
 * completion from run's args[0] and the ErrorCode from slot 1 of the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$15$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$15$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$15.fail_aroundBody6((MiniStorageKvmBackend$15) args[0], (ErrorCode) state[1]);
        return null;
    }
}
