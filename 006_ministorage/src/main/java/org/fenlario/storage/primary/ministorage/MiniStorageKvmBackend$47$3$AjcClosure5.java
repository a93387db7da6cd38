/*
 * AroundClosure that fail_aroundBody6 hands to CompletionSingleCallAspect. run takes the
 * completion from args[0] and the ErrorCode from state[1], then calls fail_aroundBody4, which
 * records the error and acks the latch.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$47$3$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$47$3$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$47$3.fail_aroundBody4((MiniStorageKvmBackend$47$3) args[0], (ErrorCode) state[1]);
        return null;
    }
}
