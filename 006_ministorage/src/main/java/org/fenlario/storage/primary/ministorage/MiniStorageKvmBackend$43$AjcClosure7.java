/*
 * Outer fail-layer closure: run calls fail_aroundBody6 with the completion and the captured error
 * code, which wraps the reply in CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$43$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$43$AjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$43.fail_aroundBody6((MiniStorageKvmBackend$43) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}
