/*
 * AroundClosure for the single-call advice on fail: run calls fail_aroundBody4 with the stored
 * ErrorCode, forwarding it to the completion, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$46$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$46$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$46.fail_aroundBody4((MiniStorageKvmBackend$46) args[0], (ErrorCode) state[1]);
        return null;
    }
}
