/*
 * Closure whose run calls fail_aroundBody4 with the completion from args[0] and the captured error
 * code, which sets the error and replies.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$43$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$43$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$43.fail_aroundBody4((MiniStorageKvmBackend$43) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
