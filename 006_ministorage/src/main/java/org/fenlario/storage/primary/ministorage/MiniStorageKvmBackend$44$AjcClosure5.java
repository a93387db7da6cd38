/*
 * Closure for a $44 failure: run calls fail_aroundBody4 with the instance from args[0] and the
 * ErrorCode kept at state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$44$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$44$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$44.fail_aroundBody4((MiniStorageKvmBackend$44) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
