/*
 * Outer failure-layer closure of $44: run calls fail_aroundBody6 with args[0] and the ErrorCode
 * captured at state index 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$44$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$44$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$44.fail_aroundBody6((MiniStorageKvmBackend$44) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
